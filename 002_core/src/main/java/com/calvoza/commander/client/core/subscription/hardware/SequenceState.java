/*
 * Two values only, STOPPED and RUNNING.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public enum SequenceState {
	STOPPED,
	RUNNING;
}
