/*
 * Spring application event that SimulatorController publishes from fireControllerUpdated, passing
 * itself both as source and as controller, so listeners can read its current state directly.
 */
package com.calvoza.commander.client.core.subscription.simulation;

import org.springframework.context.ApplicationEvent;

/**
 * A controller has been updated.
 */
public class SimulatorControllerUpdatedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 2046086329500833305L;

	private SimulatorController simulatorController;
	
	/**
	 * Leaves the controller null, so getSimulatorController then returns null.
	 */
	public SimulatorControllerUpdatedEvent(Object source) {
		super(source);
	}

	public SimulatorControllerUpdatedEvent(Object source, SimulatorController simulatorController) {
		super(source);
		this.simulatorController = simulatorController;
	}

	public SimulatorController getSimulatorController() {
		return simulatorController;
	}

}
