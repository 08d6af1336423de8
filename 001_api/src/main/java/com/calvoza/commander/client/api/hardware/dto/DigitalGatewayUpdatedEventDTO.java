/*
 * Carries a fresh DigitalGatewayDTO snapshot of the gateway under the
 * HARDWARE_DIGITAL_SYSTEM_UPDATED key, so the payload holds the gateway's full state as read when
 * the event is built, not only what changed.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;

public class DigitalGatewayUpdatedEventDTO extends AbstractEventDTO {

	private DigitalGatewayDTO data = null;
	
	public DigitalGatewayUpdatedEventDTO(DigitalGateway station) {
		super(EventKey.HARDWARE_DIGITAL_SYSTEM_UPDATED);
		this.data = new DigitalGatewayDTO(station); 
	}
	
	public DigitalGatewayDTO getData() {
		return data;
	}
}
