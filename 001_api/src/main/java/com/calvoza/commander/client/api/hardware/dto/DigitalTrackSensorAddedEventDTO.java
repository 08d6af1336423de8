/*
 * Event payload announcing a newly added digital track sensor, carrying it as a
 * DigitalTrackSensorDTO under the track-sensor-added key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensor;

public class DigitalTrackSensorAddedEventDTO extends AbstractEventDTO {

	private DigitalTrackSensorDTO data = null;

	/**
	 * Built once from the source; there is no setter for the payload.
	 */
	public DigitalTrackSensorAddedEventDTO(DigitalTrackSensor source) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_SENSOR_ADDED);
		this.data = new DigitalTrackSensorDTO(source);
	}

	public DigitalTrackSensorDTO getData() {
		return data;
	}

}
