/*
 * Packs a whole collection of gateways into one event under the HARDWARE_DIGITAL_SYSTEM_LOAD key,
 * each converted in full by DigitalGatewayDTO.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalGatewayLoadEventDTO extends AbstractEventDTO {

	private Collection<DigitalGatewayDTO> data = new ArrayList<DigitalGatewayDTO>();
	
	public DigitalGatewayLoadEventDTO(Collection<DigitalGateway> stations) {
		super(EventKey.HARDWARE_DIGITAL_SYSTEM_LOAD);
		// Converts each gateway, in iteration order, into its own DTO; an empty input collection
		// yields an event whose data list is empty but not null.
		for (DigitalGateway station : stations) {
			this.data.add(new DigitalGatewayDTO(station));
		}
	}
	
	public Collection<DigitalGatewayDTO> getData() {
		return data;
	}
}
