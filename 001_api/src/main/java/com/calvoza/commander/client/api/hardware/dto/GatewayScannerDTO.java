/*
 * Carries only the state of a gateway scanner. The source constructor reads the state once, and
 * the setter can overwrite it later.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayScanner;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayScannerState;

public class GatewayScannerDTO {
	
	private DigitalGatewayScannerState state;

	public GatewayScannerDTO() {
	}
	
	/**
	 * The scanner must not be null. Only its state is taken.
	 */
	public GatewayScannerDTO(DigitalGatewayScanner source) {
		this.state = source.getState();
	}

	public DigitalGatewayScannerState getState() {
		return state;
	}

	public void setState(DigitalGatewayScannerState state) {
		this.state = state;
	}


}
