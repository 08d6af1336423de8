package com.calvoza.commander.client.core.subscription.inventory;

/**
 * Every value has a matching SharedVehicleState of the same name.
 */
public enum SharedVehicleEventLogType {
	PROPOSAL,
	ACCEPTED,
	REJECTED,
	RECEIVED, //Confirmation
	RETURNED; // Back to Vehicle Owner
}
