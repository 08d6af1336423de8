/*
 * Event payload announcing that a track-driver sensor changed, carrying it as a
 * DigitalTrackDriverSensorDTO under the sensor-updated key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverSensor;

public class DigitalTrackDriverSensorUpdatedEventDTO extends AbstractEventDTO {

	private DigitalTrackDriverSensorDTO data = null;

	/**
	 * The DTO is built when the event is constructed, and no setter replaces it later.
	 */
	public DigitalTrackDriverSensorUpdatedEventDTO(DigitalTrackDriverSensor source) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_DRIVER_SENSOR_UPDATED);
		this.data = new DigitalTrackDriverSensorDTO(source);
	}

	public DigitalTrackDriverSensorDTO getData() {
		return data;
	}

}
