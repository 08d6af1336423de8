/*
 * Event payload carrying a batch of digital track sensors, each converted to a
 * DigitalTrackSensorDTO, under the track-sensor load key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensor;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalTrackSensorLoadEventDTO extends AbstractEventDTO {

	private Collection<DigitalTrackSensorDTO> data = new ArrayList<>();

	public DigitalTrackSensorLoadEventDTO(Collection<DigitalTrackSensor> lst) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_SENSOR_LOAD);
		// Order follows the given collection. Empty input yields an empty payload, and null input
		// throws NullPointerException at this loop.
		for (DigitalTrackSensor item : lst) {
			data.add(new DigitalTrackSensorDTO(item));
		}
	}

	public Collection<DigitalTrackSensorDTO> getData() {
		return data;
	}

}
