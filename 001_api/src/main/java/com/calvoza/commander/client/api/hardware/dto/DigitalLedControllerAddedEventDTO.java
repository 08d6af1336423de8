/*
 * Wraps one LED controller in an event with the HARDWARE_DIGITAL_LED_CONTROLLER_ADDED key; the
 * controller is converted into a DigitalLedControllerDTO once, when the event is constructed, and
 * getData returns that snapshot.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedController;

public class DigitalLedControllerAddedEventDTO extends AbstractEventDTO {

	private DigitalLedControllerDTO data = null;
	
	public DigitalLedControllerAddedEventDTO(DigitalLedController controller) {
		super(EventKey.HARDWARE_DIGITAL_LED_CONTROLLER_ADDED);
		this.data = new DigitalLedControllerDTO(controller); 
	}
	
	public DigitalLedControllerDTO getData() {
		return data;
	}
}
