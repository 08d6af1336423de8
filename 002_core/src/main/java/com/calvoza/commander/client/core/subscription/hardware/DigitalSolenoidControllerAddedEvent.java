/*
 * Spring application event that announces a DigitalSolenoidController. The controller is carried
 * as the payload and returned by getDigitalSolenoidController.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalSolenoidControllerAddedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = 9222755489893813518L;
	private DigitalSolenoidController digitalSolenoidController;
	
	/**
	 * The single-argument form leaves the controller null, so the getter returns null.
	 */
	public DigitalSolenoidControllerAddedEvent(Object source) {
		super(source);
	}

	public DigitalSolenoidControllerAddedEvent(Object source, DigitalSolenoidController digitalSolenoidController) {
		super(source);
		this.digitalSolenoidController = digitalSolenoidController;
	}

	public DigitalSolenoidController getDigitalSolenoidController() {
		return digitalSolenoidController;
	}

}
