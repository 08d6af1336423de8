/*
 * Spring ApplicationEvent that carries a DigitalTrackDriver beside its source object.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTrackDriverUpdatedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = -4113391709574656866L;
	
	private DigitalTrackDriver digitalTrackDriver;
	
	/**
	 * The driver field is left null here, so getDigitalTrackDriver returns null for events built
	 * this way.
	 */
	public DigitalTrackDriverUpdatedEvent(Object source) {
		super(source);
	}
	
	public DigitalTrackDriverUpdatedEvent(Object source, DigitalTrackDriver digitalTrackDriver) {
		super(source);
		this.digitalTrackDriver = digitalTrackDriver;
	}
	
	public DigitalTrackDriver getDigitalTrackDriver() {
		return digitalTrackDriver;
	}
}
