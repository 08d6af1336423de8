/*
 * Keeps a SimulatorControllerActionKey that is fixed at construction, together with an active flag
 * that setActive can change any number of times. Holders of the same instance therefore all see
 * its current state rather than a copy.
 */
package com.calvoza.commander.client.core.subscription.simulation;

/**
 * One action a simulator controller supports, identified by its key, and whether it is active.
 */
public class SimulatorControllerAction {

	/** The action key */
	private SimulatorControllerActionKey key;

	/** True while the action is active */
	private boolean active;

	/**
	 * @param key the action key
	 * @param active the initial state of the action
	 */
	public SimulatorControllerAction(SimulatorControllerActionKey key, boolean active) {
		this.key = key;
		this.active = active;
	}

	/**
	 * @return the action key
	 */
	public SimulatorControllerActionKey getKey() {
		return key;
	}

	/**
	 * @return true while the action is active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active the new state of the action
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

}
