/*
 * Five values: UNKNOWN, RUNNING, CANCELED, SUCCESS and FAILED.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public enum ScanState {
	UNKNOWN,
	RUNNING,
	CANCELED,
	SUCCESS,
	FAILED
}
