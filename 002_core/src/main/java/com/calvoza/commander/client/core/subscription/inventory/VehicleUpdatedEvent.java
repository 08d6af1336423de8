/*
 * Announces through Spring's event mechanism that a vehicle was updated and hands it to listeners
 * through getVehicle; EventObject rejects a null source.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import org.springframework.context.ApplicationEvent;

/**
 * A Spring event for a updated vehicle. The one-argument constructor leaves vehicle null, so
 * listeners must allow for that.
 */
public class VehicleUpdatedEvent
	extends ApplicationEvent {
	private static final long serialVersionUID = 187321550309812972L;

	/**
	 * No setter exists, so the vehicle stays as the constructor set it.
	 */
	private Vehicle vehicle;


	/**
	 * @param source
	 */
	public VehicleUpdatedEvent( final Object source ) {
		super( source );
	}

	public VehicleUpdatedEvent( final Object source, final Vehicle vehicle ) {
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
