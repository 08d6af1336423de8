/*
 * Event payload carrying a batch of track-driver sensors, each converted to a
 * DigitalTrackDriverSensorDTO, under the sensor load key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverSensor;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalTrackDriverSensorLoadEventDTO extends AbstractEventDTO {

	private Collection<DigitalTrackDriverSensorDTO> data = new ArrayList<>();

	public DigitalTrackDriverSensorLoadEventDTO(Collection<DigitalTrackDriverSensor> items) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_DRIVER_SENSOR_LOAD);
		// Order follows the given collection. An empty collection gives an empty payload, and a
		// null one throws NullPointerException at this loop.
		for (DigitalTrackDriverSensor item : items) {
			this.data.add(new DigitalTrackDriverSensorDTO(item));
		}
	}

	public Collection<DigitalTrackDriverSensorDTO> getData() {
		return data;
	}

}
