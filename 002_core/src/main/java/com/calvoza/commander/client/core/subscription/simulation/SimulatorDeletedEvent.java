/*
 * Spring application event announcing that a simulator was deleted, carrying that simulator for
 * listeners.
 */
package com.calvoza.commander.client.core.subscription.simulation;

import org.springframework.context.ApplicationEvent;

/**
 * Simulator deleted.
 */
public class SimulatorDeletedEvent extends ApplicationEvent {

	private static final long serialVersionUID = -1797885261395669529L;

	private Simulator simulator;
	
	/**
	 * Leaves the simulator null, so getSimulator then returns null.
	 */
	public SimulatorDeletedEvent(Object source) {
		super(source);
	}

	public SimulatorDeletedEvent(Object source, Simulator simulator) {
		super(source);
		this.simulator = simulator;
	}

	public Simulator getSimulator() {
		return simulator;
	}

}
