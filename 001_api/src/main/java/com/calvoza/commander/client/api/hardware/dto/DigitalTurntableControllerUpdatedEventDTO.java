package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableController;

/**
 * Event for a changed turntable controller, published under the UPDATED key with the same payload
 * type as added and deleted.
 */
public class DigitalTurntableControllerUpdatedEventDTO extends AbstractEventDTO {
	private DigitalTurntableControllerDTO data = null;

	public DigitalTurntableControllerUpdatedEventDTO(DigitalTurntableController source) {
		super(EventKey.HARDWARE_DIGITAL_TURNTABLE_CONTROLLER_UPDATED);
		this.data = new DigitalTurntableControllerDTO(source);
	}

	public DigitalTurntableControllerDTO getData() {
		return data;
	}
	
}
