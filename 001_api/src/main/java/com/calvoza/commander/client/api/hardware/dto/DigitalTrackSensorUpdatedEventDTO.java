/*
 * Event payload announcing that a digital track sensor changed, carrying it as a
 * DigitalTrackSensorDTO under the track-sensor-updated key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensor;

public class DigitalTrackSensorUpdatedEventDTO extends AbstractEventDTO {

	private DigitalTrackSensorDTO data = null;

	/**
	 * The DTO is built at construction, and no setter replaces it.
	 */
	public DigitalTrackSensorUpdatedEventDTO(DigitalTrackSensor source) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_SENSOR_UPDATED);
		this.data = new DigitalTrackSensorDTO(source);
	}

	public DigitalTrackSensorDTO getData() {
		return data;
	}

}
