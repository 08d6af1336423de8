/*
 * Carries a full DigitalGatewayDTO snapshot of the removed gateway under the
 * HARDWARE_DIGITAL_SYSTEM_DELETED key; the snapshot is built when the event is constructed and
 * includes the gateway's settings and buses.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;

public class DigitalGatewayDeletedEventDTO extends AbstractEventDTO {

	private DigitalGatewayDTO data = null;
	
	public DigitalGatewayDeletedEventDTO(DigitalGateway station) {
		super(EventKey.HARDWARE_DIGITAL_SYSTEM_DELETED);
		this.data = new DigitalGatewayDTO(station); 
	}
	
	public DigitalGatewayDTO getData() {
		return data;
	}
}
