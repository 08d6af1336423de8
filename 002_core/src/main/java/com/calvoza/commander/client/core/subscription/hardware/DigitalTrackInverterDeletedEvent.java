/*
 * Spring ApplicationEvent that carries a DigitalTrackInverter beside its source object.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTrackInverterDeletedEvent extends ApplicationEvent {

	private static final long serialVersionUID = -5461417228607298281L;
	
	private DigitalTrackInverter digitalTrackInverter;
	
	/**
	 * The inverter field is left null here, so getDigitalTrackInverter returns null for events
	 * built this way.
	 */
	public DigitalTrackInverterDeletedEvent(Object source) {
		super(source);
	}
	
	public DigitalTrackInverterDeletedEvent(Object source, DigitalTrackInverter digitalTrackInverter) {
		super(source);
		this.digitalTrackInverter = digitalTrackInverter;
	}
	
	public DigitalTrackInverter getDigitalTrackInverter() {
		return digitalTrackInverter;
	}
}
