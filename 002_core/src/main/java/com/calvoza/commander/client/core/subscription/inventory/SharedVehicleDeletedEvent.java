/*
 * A Spring ApplicationEvent that carries the SharedVehicle that was deleted, along with the
 * publishing object as its source.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import org.springframework.context.ApplicationEvent;

public class SharedVehicleDeletedEvent
	extends ApplicationEvent {
	private static final long serialVersionUID = 7614777798656106967L;

	private SharedVehicle sharedVehicle;


	/**
	 * @param source
	 */
	public SharedVehicleDeletedEvent( final Object source ) {
		// This constructor leaves sharedVehicle null, and ApplicationEvent rejects a null source.
		super( source );
	}

	public SharedVehicleDeletedEvent( final Object source, final SharedVehicle sharedVehicle ) {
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
