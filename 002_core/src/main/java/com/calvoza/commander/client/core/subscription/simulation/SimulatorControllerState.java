package com.calvoza.commander.client.core.subscription.simulation;

/**
 * State of the controller.
 */
public enum SimulatorControllerState {
	STOPPED,
	STARTED,
	SUSPENDED,
	/**
	 * stop() moves ERROR to STOPPED, while start, resume and suspend ignore it.
	 */
	ERROR
}
