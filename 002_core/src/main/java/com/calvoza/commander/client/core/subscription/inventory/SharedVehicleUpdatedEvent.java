/*
 * A Spring ApplicationEvent that carries the SharedVehicle that was updated, along with the
 * publishing object as its source.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import org.springframework.context.ApplicationEvent;

public class SharedVehicleUpdatedEvent
	extends ApplicationEvent {
	private static final long serialVersionUID = 2540311500431531191L;

	private SharedVehicle sharedVehicle;


	/**
	 * @param source
	 */
	public SharedVehicleUpdatedEvent( final Object source ) {
		// This constructor leaves sharedVehicle null, and ApplicationEvent rejects a null source.
		super( source );
	}

	public SharedVehicleUpdatedEvent( final Object source, final SharedVehicle sharedVehicle ) {
		super( source );

		this.sharedVehicle = sharedVehicle;
	}


	/**
	 * @return the sharedVehicle
	 */
	public SharedVehicle getSharedVehicle() {
		return this.sharedVehicle;
	}
}
