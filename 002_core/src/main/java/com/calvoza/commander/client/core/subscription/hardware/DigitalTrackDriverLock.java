/*
 * Exclusive use a track driver is held for, or NONE when free.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public enum DigitalTrackDriverLock {
	NONE,
	SIMULATION,
	WORKSHOP;
}
