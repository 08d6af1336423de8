/*
 * Spring application event that names a DigitalServoController as deleted. The controller travels
 * as the payload, and getDigitalServoController reads it back.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalServoControllerDeletedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = 6378010407844628351L;
	private DigitalServoController digitalServoController;
	
	/**
	 * With only a source given, the controller field stays null and the getter returns null.
	 */
	public DigitalServoControllerDeletedEvent(Object source) {
		super(source);
	}

	public DigitalServoControllerDeletedEvent(Object source, DigitalServoController digitalServoController) {
		super(source);
		this.digitalServoController = digitalServoController;
	}

	public DigitalServoController getDigitalServoController() {
		return digitalServoController;
	}

}
