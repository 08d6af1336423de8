/*
 * Wraps one gateway, converted in full by DigitalGatewayDTO including its settings, buses and
 * devices, in an event with the HARDWARE_DIGITAL_SYSTEM_ADDED key; the conversion runs once, in
 * the constructor.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;

public class DigitalGatewayAddedEventDTO extends AbstractEventDTO {

	private DigitalGatewayDTO data = null;
	
	public DigitalGatewayAddedEventDTO(DigitalGateway station) {
		super(EventKey.HARDWARE_DIGITAL_SYSTEM_ADDED);
		this.data = new DigitalGatewayDTO(station); 
	}
	
	public DigitalGatewayDTO getData() {
		return data;
	}
}
