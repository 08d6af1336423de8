/*
 * Announces through Spring's event mechanism that deleting a vehicle was asked for and hands that
 * vehicle to listeners through getVehicle; EventObject rejects a null source.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import org.springframework.context.ApplicationEvent;

/**
 * A Spring event for a vehicle whose deletion is requested. The one-argument constructor leaves vehicle null, so
 * listeners must allow for that.
 */
public class VehicleDeletionRequestedEvent
	extends ApplicationEvent {
	private static final long serialVersionUID = 797824447593425591L;

	/**
	 * No setter exists, so the vehicle stays as the constructor set it.
	 */
	private Vehicle vehicle;


	/**
	 * @param source
	 */
	public VehicleDeletionRequestedEvent( final Object source ) {
		super( source );
	}

	public VehicleDeletionRequestedEvent( final Object source, final Vehicle vehicle ) {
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
