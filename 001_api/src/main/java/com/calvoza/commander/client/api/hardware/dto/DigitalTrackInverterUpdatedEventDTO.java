/*
 * Event payload announcing that a digital track inverter changed, carrying it as a
 * DigitalTrackInverterDTO under the inverter-updated key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverter;

public class DigitalTrackInverterUpdatedEventDTO extends AbstractEventDTO {

	private DigitalTrackInverterDTO data = null;

	/**
	 * The DTO is built at construction, and no setter replaces it afterwards.
	 */
	public DigitalTrackInverterUpdatedEventDTO(DigitalTrackInverter source) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_INVERTER_UPDATED);
		this.data = new DigitalTrackInverterDTO(source);
	}

	public DigitalTrackInverterDTO getData() {
		return data;
	}

}
