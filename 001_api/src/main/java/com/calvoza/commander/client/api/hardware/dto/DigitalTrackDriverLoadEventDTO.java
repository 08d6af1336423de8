/*
 * Event payload that carries a batch of digital track drivers, each converted to a
 * DigitalTrackDriverDTO, under the track-driver load event key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalTrackDriverLoadEventDTO extends AbstractEventDTO {

	private Collection<DigitalTrackDriverDTO> data = new ArrayList<>();

	public DigitalTrackDriverLoadEventDTO(Collection<DigitalTrackDriver> lst) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_DRIVER_LOAD);
		// Conversion keeps the iteration order of the given collection. An empty collection yields
		// an empty data list, while a null one throws NullPointerException here.
		for (DigitalTrackDriver item : lst) {
			data.add(new DigitalTrackDriverDTO(item));
		}
	}

	public Collection<DigitalTrackDriverDTO> getData() {
		return data;
	}

}
