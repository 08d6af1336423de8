/*
 * Wraps a turntable controller in an event payload tagged with the deleted key. The constructor
 * converts the source into a DigitalTurntableControllerDTO, which getData returns.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableController;

public class DigitalTurntableControllerDeletedEventDTO extends AbstractEventDTO {
	private DigitalTurntableControllerDTO data = null;

	public DigitalTurntableControllerDeletedEventDTO(DigitalTurntableController source) {
		super(EventKey.HARDWARE_DIGITAL_TURNTABLE_CONTROLLER_DELETED);
		// The conversion happens once, at construction.
		this.data = new DigitalTurntableControllerDTO(source);
	}

	public DigitalTurntableControllerDTO getData() {
		return data;
	}
	
}
