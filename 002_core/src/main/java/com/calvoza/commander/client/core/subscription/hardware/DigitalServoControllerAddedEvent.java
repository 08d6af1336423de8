/*
 * Spring application event that announces a DigitalServoController. The controller is carried as
 * the payload and read back through getDigitalServoController.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalServoControllerAddedEvent extends ApplicationEvent {

	private static final long serialVersionUID = -4025165634341702118L;
	private DigitalServoController digitalServoController;

	/**
	 * The single-argument form leaves the controller null, so listeners get null from the getter.
	 */
	public DigitalServoControllerAddedEvent(Object source) {
		super(source);
	}

	public DigitalServoControllerAddedEvent(Object source, DigitalServoController digitalServoController) {
		super(source);
		this.digitalServoController = digitalServoController;
	}

	public DigitalServoController getDigitalServoController() {
		return digitalServoController;
	}

}
