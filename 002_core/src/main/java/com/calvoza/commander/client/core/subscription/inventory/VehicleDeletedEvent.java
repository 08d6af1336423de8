/*
 * Announces through Spring's event mechanism that a vehicle was deleted and hands it to listeners
 * through getVehicle; EventObject rejects a null source.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import org.springframework.context.ApplicationEvent;

/**
 * A Spring event for a deleted vehicle. The one-argument constructor leaves vehicle null, so
 * listeners must allow for that.
 */
public class VehicleDeletedEvent
	extends ApplicationEvent {
	private static final long serialVersionUID = 107801386309769973L;

	/**
	 * No setter exists, so the vehicle stays as the constructor set it.
	 */
	private Vehicle vehicle;


	/**
	 * @param source
	 */
	public VehicleDeletedEvent( final Object source ) {
		super( source );
	}

	public VehicleDeletedEvent( final Object source, final Vehicle vehicle ) {
		super( source );

		this.vehicle = vehicle;
	}


	/**
	 * @return the vehicle
	 */
	public Vehicle getVehicle() {
		return this.vehicle;
	}
}
