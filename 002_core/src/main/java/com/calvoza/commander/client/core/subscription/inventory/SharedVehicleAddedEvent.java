/*
 * A Spring ApplicationEvent that carries the SharedVehicle just added; the source is the
 * publishing object.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import org.springframework.context.ApplicationEvent;

public class SharedVehicleAddedEvent
	extends ApplicationEvent {
	private static final long serialVersionUID = 4858890559049354028L;

	private SharedVehicle sharedVehicle;


	/**
	 * @param source
	 */
	public SharedVehicleAddedEvent( final Object source ) {
		// This constructor leaves sharedVehicle null, and ApplicationEvent rejects a null source.
		super( source );
	}

	public SharedVehicleAddedEvent( final Object source, final SharedVehicle sharedVehicle ) {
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
