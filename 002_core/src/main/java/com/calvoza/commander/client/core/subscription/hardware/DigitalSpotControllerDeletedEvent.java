/*
 * Spring application event that names a DigitalSpotController as deleted. The controller travels
 * as the payload for listeners to read.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalSpotControllerDeletedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1653964909228011916L;
	private DigitalSpotController digitalSpotController;
	
	/**
	 * With only a source given, the controller field stays null and the getter returns null.
	 */
	public DigitalSpotControllerDeletedEvent(Object source) {
		super(source);
	}

	public DigitalSpotControllerDeletedEvent(Object source, DigitalSpotController digitalSpotController) {
		super(source);
		this.digitalSpotController = digitalSpotController;
	}

	public DigitalSpotController getDigitalSpotController() {
		return digitalSpotController;
	}

}
