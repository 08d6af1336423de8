/*
 * Kinds of sequence step; each concrete operation passes its kind upward.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public enum ProgrammerSequenceOperationType {

	ACTIVATE_DECODER,
	DELAY,
	READ,
	WRITE,
	PATCH;

}
