/*
 * Lifecycle of a whole sequence; execute moves it from PENDING through RUNNING to SUCCESS or
 * FAILED.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public enum ProgrammerSequenceState {
	PENDING,
	RUNNING,
	SUCCESS,
	FAILED,
	CANCELED;
}
