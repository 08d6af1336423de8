/*
 * Spring application event that carries an updated DigitalSolenoidController.
 * DigitalSolenoidController publishes it with itself as both the source and the payload.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalSolenoidControllerUpdatedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = -8403628430706001880L;
	private DigitalSolenoidController digitalSolenoidController;
	
	/**
	 * The single-argument form leaves the payload null, so listeners must allow for a null
	 * controller.
	 */
	public DigitalSolenoidControllerUpdatedEvent(Object source) {
		super(source);
	}

	public DigitalSolenoidControllerUpdatedEvent(Object source, DigitalSolenoidController digitalSolenoidController) {
		super(source);
		this.digitalSolenoidController = digitalSolenoidController;
	}

	public DigitalSolenoidController getDigitalSolenoidController() {
		return digitalSolenoidController;
	}

}
