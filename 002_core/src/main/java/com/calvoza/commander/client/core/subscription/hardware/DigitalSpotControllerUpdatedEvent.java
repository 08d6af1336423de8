/*
 * Spring application event that carries an updated DigitalSpotController. DigitalSpotController
 * publishes it with itself as both the source and the payload.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalSpotControllerUpdatedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = 1487445496321043536L;
	private DigitalSpotController digitalSpotController;
	
	/**
	 * The single-argument form leaves the payload null, so the getter returns null.
	 */
	public DigitalSpotControllerUpdatedEvent(Object source) {
		super(source);
	}

	public DigitalSpotControllerUpdatedEvent(Object source, DigitalSpotController digitalSpotController) {
		super(source);
		this.digitalSpotController = digitalSpotController;
	}

	public DigitalSpotController getDigitalSpotController() {
		return digitalSpotController;
	}

}
