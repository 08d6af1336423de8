package com.calvoza.commander.client.core.subscription.inventory;

public enum VehicleLockState {

	/**
	 * Vehicle starts every instance with its lock state set to OFF.
	 */
	OFF, // Vehicle is not locked.
	SIMULATION, // Vehicle is locked by a simulation.
	WORKSHOP // Vehicle is locked in the workshop.
}
