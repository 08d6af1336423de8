/*
 * Event payload announcing that a digital track driver changed, carrying it as a
 * DigitalTrackDriverDTO under the driver-updated key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;

public class DigitalTrackDriverUpdatedEventDTO extends AbstractEventDTO {

	private DigitalTrackDriverDTO data = null;

	/**
	 * The DTO is built when the event is constructed, and no setter replaces it.
	 */
	public DigitalTrackDriverUpdatedEventDTO(DigitalTrackDriver source) {
		super(EventKey.HARDWARE_DIGITAL_TRACK_DRIVER_UPDATED);
		this.data = new DigitalTrackDriverDTO(source);
	}

	public DigitalTrackDriverDTO getData() {
		return data;
	}

}
