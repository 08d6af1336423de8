/*
 * Event payload announcing a newly added track-driver sensor, carrying it as a
 * DigitalTrackDriverSensorDTO under the sensor-added key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverSensor;

public class DigitalTrackDriverSensorAddedEventDTO extends AbstractEventDTO {

	private DigitalTrackDriverSensorDTO data = null;

	/**
	 * The sensor DTO is built once here and, with no setter, stays fixed for the life of the
	 * event.
	 */
	public DigitalTrackDriverSensorAddedEventDTO(DigitalTrackDriverSensor source) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_DRIVER_SENSOR_ADDED);
		this.data = new DigitalTrackDriverSensorDTO(source);
	}

	public DigitalTrackDriverSensorDTO getData() {
		return data;
	}

}
