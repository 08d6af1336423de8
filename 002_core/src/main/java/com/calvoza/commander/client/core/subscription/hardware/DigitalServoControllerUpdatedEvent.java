/*
 * Spring application event that carries an updated DigitalServoController. DigitalServoController
 * publishes it with itself as both the source and the payload.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalServoControllerUpdatedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = -5087662743757590810L;
	private DigitalServoController digitalServoController;
	
	/**
	 * The single-argument form leaves the payload null, so listeners must handle a null
	 * controller.
	 */
	public DigitalServoControllerUpdatedEvent(Object source) {
		super(source);
	}

	public DigitalServoControllerUpdatedEvent(Object source, DigitalServoController digitalServoController) {
		super(source);
		this.digitalServoController = digitalServoController;
	}

	public DigitalServoController getDigitalServoController() {
		return digitalServoController;
	}

}
