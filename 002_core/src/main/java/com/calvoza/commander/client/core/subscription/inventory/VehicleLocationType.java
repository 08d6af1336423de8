/*
 * Where a vehicle is kept; new vehicles start IN_STOCK.
 */
package com.calvoza.commander.client.core.subscription.inventory;

public enum VehicleLocationType {

	IN_STOCK,
	IN_WORKSHOP,
	ON_LAYOUT,
	AT_CONTACT
}
