package com.calvoza.commander.client.core.subscription.inventory;

/**
 * CREATED is the only state with no matching SharedVehicleEventLogType.
 */
public enum SharedVehicleState {
	CREATED,
	PROPOSED,
	ACCEPTED,
	REJECTED,
	RECEIVED, //Confirmation
	RETURNED; // Back to Vehicle Owner
	
	
}
