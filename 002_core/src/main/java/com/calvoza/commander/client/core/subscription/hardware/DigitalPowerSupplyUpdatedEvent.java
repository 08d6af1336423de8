/*
 * Spring application event that carries a DigitalPowerSupply next to the event source, so
 * listeners can read the supply back through getDigitalPowerSupply.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalPowerSupplyUpdatedEvent extends ApplicationEvent {

	private static final long serialVersionUID = -9210951034495697367L;
	private DigitalPowerSupply digitalPowerSupply;

	/**
	 * With this constructor the carried power supply stays null, and getDigitalPowerSupply then
	 * returns null.
	 */
	public DigitalPowerSupplyUpdatedEvent(Object source) {
		super(source);
	}

	public DigitalPowerSupplyUpdatedEvent(Object source, DigitalPowerSupply digitalPowerSupply) {
		super(source);
		this.digitalPowerSupply = digitalPowerSupply;
	}

	public DigitalPowerSupply getDigitalPowerSupply() {
		return digitalPowerSupply;
	}

}
