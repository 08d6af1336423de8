/*
 * Status of one sequence step, set by each operation's execute.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public enum ProgrammerSequenceOperationState {
	PENDING,
	RUNNING,
	SUCCESS,
	FAILED,
	CANCELED;
}
