/*
 * Spring application event that announces a DigitalSpotController. The controller is carried as
 * the payload and returned by getDigitalSpotController.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalSpotControllerAddedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = -1506310910971408432L;
	private DigitalSpotController digitalSpotController;
	
	/**
	 * The single-argument form leaves the controller null, so the getter returns null.
	 */
	public DigitalSpotControllerAddedEvent(Object source) {
		super(source);
	}

	public DigitalSpotControllerAddedEvent(Object source, DigitalSpotController digitalSpotController) {
		super(source);
		this.digitalSpotController = digitalSpotController;
	}

	public DigitalSpotController getDigitalSpotController() {
		return digitalSpotController;
	}

}
