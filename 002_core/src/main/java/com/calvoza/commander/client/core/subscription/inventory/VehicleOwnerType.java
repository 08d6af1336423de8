/*
 * Whether the user owns the vehicle or a contact does.
 */
package com.calvoza.commander.client.core.subscription.inventory;

public enum VehicleOwnerType {

	MYSELF,
	CONTACT
}
