/*
 * Spring application event announcing that a simulator controller was added; listeners read the
 * controller through getSimulatorController, while the source is whatever object published the
 * event.
 */
package com.calvoza.commander.client.core.subscription.simulation;

import org.springframework.context.ApplicationEvent;

/**
 * A new controller was added to the simulator.
 */
public class SimulatorControllerAddedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1583976495876387525L;

	private SimulatorController simulatorController;
	
	/**
	 * Leaves the controller null, so getSimulatorController then returns null.
	 */
	public SimulatorControllerAddedEvent(Object source) {
		super(source);
	}

	public SimulatorControllerAddedEvent(Object source, SimulatorController simulatorController) {
		super(source);
		this.simulatorController = simulatorController;
	}

	public SimulatorController getSimulatorController() {
		return simulatorController;
	}

}
