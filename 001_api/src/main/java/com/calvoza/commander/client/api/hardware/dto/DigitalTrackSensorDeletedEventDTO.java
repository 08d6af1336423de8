/*
 * Event payload announcing that a digital track sensor was deleted, carrying it as a
 * DigitalTrackSensorDTO under the track-sensor-deleted key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensor;

public class DigitalTrackSensorDeletedEventDTO extends AbstractEventDTO {

	private DigitalTrackSensorDTO data = null;

	/**
	 * Built at construction from the source; no setter replaces the payload.
	 */
	public DigitalTrackSensorDeletedEventDTO(DigitalTrackSensor source) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_SENSOR_DELETED);
		this.data = new DigitalTrackSensorDTO(source);
	}

	public DigitalTrackSensorDTO getData() {
		return data;
	}

}
