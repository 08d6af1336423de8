/*
 * Spring ApplicationEvent that carries a DigitalTrackDriver beside its source object.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTrackDriverDeletedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = -6140801119813554913L;
	
	private DigitalTrackDriver digitalTrackDriver;
	
	/**
	 * The driver field is left null here, so getDigitalTrackDriver returns null for events built
	 * this way.
	 */
	public DigitalTrackDriverDeletedEvent(Object source) {
		super(source);
	}
	
	public DigitalTrackDriverDeletedEvent(Object source, DigitalTrackDriver digitalTrackDriver) {
		super(source);
		this.digitalTrackDriver = digitalTrackDriver;
	}
	
	public DigitalTrackDriver getDigitalTrackDriver() {
		return digitalTrackDriver;
	}
}
