/*
 * Spring application event that names a DigitalSolenoidController as deleted. The controller is
 * carried as the payload and read back with getDigitalSolenoidController.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalSolenoidControllerDeletedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = -1120673521700221469L;
	private DigitalSolenoidController digitalSolenoidController;
	
	/**
	 * With only a source given, the controller field stays null and the getter returns null.
	 */
	public DigitalSolenoidControllerDeletedEvent(Object source) {
		super(source);
	}

	public DigitalSolenoidControllerDeletedEvent(Object source, DigitalSolenoidController digitalSolenoidController) {
		super(source);
		this.digitalSolenoidController = digitalSolenoidController;
	}

	public DigitalSolenoidController getDigitalSolenoidController() {
		return digitalSolenoidController;
	}

}
