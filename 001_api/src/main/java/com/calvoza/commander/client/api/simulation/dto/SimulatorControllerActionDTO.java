/*
 * Turns a core SimulatorControllerAction into a serializable pair of key and active flag. A mapper
 * can build it empty and set it, or it can be copied from the source action.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.core.subscription.simulation.SimulatorControllerAction;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorControllerActionKey;

/**
 * Snapshot of one controller action: its key and whether it is active.
 */
public class SimulatorControllerActionDTO {

	/**
	 * The key holds the source's key object as is, and null is possible after the no-argument
	 * constructor.
	 */
	private SimulatorControllerActionKey key;
	/**
	 * Defaults to false when a deserialized body omits it.
	 */
	private boolean active;

	public SimulatorControllerActionDTO() {
		// no arg constructor for ser/deser
	}

	/**
	 * Copies the key and the active flag from the source, which must not be null.
	 */
	public SimulatorControllerActionDTO(SimulatorControllerAction source) {
		this.key = source.getKey();
		this.active = source.isActive();
	}

	public SimulatorControllerActionKey getKey() {
		return key;
	}

	public void setKey(SimulatorControllerActionKey key) {
		this.key = key;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
