/*
 * Event payload announcing that a digital track inverter was deleted, carrying it as a
 * DigitalTrackInverterDTO under the inverter-deleted key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverter;

public class DigitalTrackInverterDeletedEventDTO extends AbstractEventDTO {

	private DigitalTrackInverterDTO data = null;

	/**
	 * The DTO is built at construction and, with no setter, cannot be swapped later.
	 */
	public DigitalTrackInverterDeletedEventDTO(DigitalTrackInverter source) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_INVERTER_DELETED);
		this.data = new DigitalTrackInverterDTO(source);
	}

	public DigitalTrackInverterDTO getData() {
		return data;
	}

}
