/*
 * Spring ApplicationEvent that carries a DigitalTrackDriver beside its source object.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTrackDriverAddedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = 8590517729016207159L;
	
	private DigitalTrackDriver digitalTrackDriver;
	
	/**
	 * The driver field is left null here, so getDigitalTrackDriver returns null for events built
	 * this way.
	 */
	public DigitalTrackDriverAddedEvent(Object source) {
		super(source);
	}
	
	public DigitalTrackDriverAddedEvent(Object source, DigitalTrackDriver digitalTrackDriver) {
		super(source);
		this.digitalTrackDriver = digitalTrackDriver;
	}
	
	public DigitalTrackDriver getDigitalTrackDriver() {
		return digitalTrackDriver;
	}
}
