package com.calvoza.commander.client.core.subscription.simulation;

/**
 * Super class for simulator events.
 */
public class SimulatorEvent {

	/** Simulator event type */
	private SimulatorEventType type;

	/**
	 * Protected, so events are created by subclasses or within this package.
	 */
	protected SimulatorEvent(SimulatorEventType type) {
		this.type = type;
	}

	/**
	 * @return the event type
	 */
	public SimulatorEventType getType() {
		return type;
	}

}
