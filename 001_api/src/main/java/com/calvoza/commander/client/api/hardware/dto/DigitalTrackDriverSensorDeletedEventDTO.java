/*
 * Event payload announcing that a track-driver sensor was deleted, carrying it as a
 * DigitalTrackDriverSensorDTO under the sensor-deleted key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverSensor;

public class DigitalTrackDriverSensorDeletedEventDTO extends AbstractEventDTO {

	private DigitalTrackDriverSensorDTO data = null;

	/**
	 * The DTO is built here from the source and, with no setter, stays fixed afterwards.
	 */
	public DigitalTrackDriverSensorDeletedEventDTO(DigitalTrackDriverSensor source) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_DRIVER_SENSOR_DELETED);
		this.data = new DigitalTrackDriverSensorDTO(source);
	}

	public DigitalTrackDriverSensorDTO getData() {
		return data;
	}

}
