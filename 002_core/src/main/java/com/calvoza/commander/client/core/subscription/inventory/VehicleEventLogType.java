/*
 * Kinds of vehicle event log entries, from creation through maintenance.
 */
package com.calvoza.commander.client.core.subscription.inventory;

public enum VehicleEventLogType {
	CREATED,
	STOCKED,
	ATTACHED,
	SHARED,
	SOFT_MAINTENANCE,
	GLOBAL_MAINTENANCE
}
