/*
 * Event payload announcing a newly added digital track inverter, carrying it as a
 * DigitalTrackInverterDTO under the inverter-added key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverter;

public class DigitalTrackInverterAddedEventDTO extends AbstractEventDTO {

	private DigitalTrackInverterDTO data = null;

	/**
	 * Built once from the source at construction; the payload has no setter.
	 */
	public DigitalTrackInverterAddedEventDTO(DigitalTrackInverter source) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_INVERTER_ADDED);
		this.data = new DigitalTrackInverterDTO(source);
	}

	public DigitalTrackInverterDTO getData() {
		return data;
	}

}
