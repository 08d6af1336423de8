/*
 * Read-only view of one workshop: its state, its vehicle, its decoder and its address diagnostic,
 * plus two track drivers.
 */
package com.calvoza.commander.client.core.subscription.workshop;

import com.calvoza.commander.client.core.subscription.hardware.AddressDiagnostic;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;

public interface Workshop
{
	WorkshopState getState();
	
	/**
	 * Separate from getTrackDriver, so callers can compare the expected driver with the bound one.
	 */
	DigitalTrackDriver getExpectedTrackDriver();
	
	DigitalTrackDriver getTrackDriver();
	
	Vehicle getVehicle();
	
	DigitalEquipmentDecoder getDecoder();
	
	AddressDiagnostic getAddressDiagnostic();
}
