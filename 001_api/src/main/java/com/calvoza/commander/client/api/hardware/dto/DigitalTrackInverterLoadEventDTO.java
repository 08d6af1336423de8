/*
 * Event payload carrying a batch of digital track inverters, each converted to a
 * DigitalTrackInverterDTO, under the inverter load key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverter;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalTrackInverterLoadEventDTO extends AbstractEventDTO {

	private Collection<DigitalTrackInverterDTO> data = new ArrayList<>();

	public DigitalTrackInverterLoadEventDTO(Collection<DigitalTrackInverter> lst) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_INVERTER_LOAD);
		// Keeps the order of the given collection. An empty one gives an empty payload, and null
		// throws NullPointerException here.
		for (DigitalTrackInverter item : lst) {
			data.add(new DigitalTrackInverterDTO(item));
		}
	}

	public Collection<DigitalTrackInverterDTO> getData() {
		return data;
	}

}
