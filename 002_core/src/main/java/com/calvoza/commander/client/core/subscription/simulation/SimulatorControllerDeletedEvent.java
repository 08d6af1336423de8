/*
 * Spring application event announcing that a simulator controller was removed; listeners read the
 * controller through getSimulatorController, while the source is whatever object published the
 * event.
 */
package com.calvoza.commander.client.core.subscription.simulation;

import org.springframework.context.ApplicationEvent;

/**
 * A simulator controller has been removed.
 */
public class SimulatorControllerDeletedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 6233290411375974942L;

	private SimulatorController simulatorController;
	
	/**
	 * Leaves the controller null, so getSimulatorController then returns null.
	 */
	public SimulatorControllerDeletedEvent(Object source) {
		super(source);
	}

	public SimulatorControllerDeletedEvent(Object source, SimulatorController simulatorController) {
		super(source);
		this.simulatorController = simulatorController;
	}

	public SimulatorController getSimulatorController() {
		return simulatorController;
	}

}
