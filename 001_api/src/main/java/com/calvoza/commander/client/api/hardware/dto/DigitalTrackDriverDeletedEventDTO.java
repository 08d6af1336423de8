/*
 * Event payload announcing that a digital track driver was deleted, carrying a
 * DigitalTrackDriverDTO of it under the driver-deleted key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;

public class DigitalTrackDriverDeletedEventDTO extends AbstractEventDTO {

	private DigitalTrackDriverDTO data = null;

	/**
	 * The DTO is built once here, and with no setter the payload stays fixed after construction.
	 */
	public DigitalTrackDriverDeletedEventDTO(DigitalTrackDriver source) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_DRIVER_DELETED);
		this.data = new DigitalTrackDriverDTO(source);
	}

	public DigitalTrackDriverDTO getData() {
		return data;
	}

}
