package com.calvoza.commander.client.core.subscription.inventory;

/**
 * VehicleEquipment represents an equipment mounted onto a vehicle.
 *
 */
public class VehicleEquipment {

}
