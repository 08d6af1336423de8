/*
 * Wraps a gateway scanner's state in an update event. The event key used names a command-station
 * scanner, not a gateway.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayScanner;

public class GatewayScannerUpdatedEventDTO extends AbstractEventDTO {
	private GatewayScannerDTO data = null;

	public GatewayScannerUpdatedEventDTO(DigitalGatewayScanner scanner) {
		super(EventKey.HARDWARE_COMMAND_STATION_SCANNER_UPDATED);
		// The scanner is converted once, at construction.
		this.data = new GatewayScannerDTO(scanner);
	}

	public GatewayScannerDTO getData() {
		return data;
	}
	
}
