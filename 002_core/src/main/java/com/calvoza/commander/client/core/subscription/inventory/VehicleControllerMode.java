/*
 * Three controller modes for a vehicle, ordered from basic to expert.
 */
package com.calvoza.commander.client.core.subscription.inventory;

/**
 * Vehicle controller modes.
 *
 */
public enum VehicleControllerMode {

	BASIC,
	ENHANCED,
	EXPERT
}
