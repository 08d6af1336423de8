/*
 * Spring ApplicationEvent that carries a DigitalTrackInverter beside its source object.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTrackInverterUpdatedEvent extends ApplicationEvent {

	private static final long serialVersionUID = -7039546614199926902L;
	
	private DigitalTrackInverter digitalTrackInverter;
	
	/**
	 * The inverter field is left null here, so getDigitalTrackInverter returns null for events
	 * built this way.
	 */
	public DigitalTrackInverterUpdatedEvent(Object source) {
		super(source);
	}
	
	public DigitalTrackInverterUpdatedEvent(Object source, DigitalTrackInverter digitalTrackInverter) {
		super(source);
		this.digitalTrackInverter = digitalTrackInverter;
	}
	
	public DigitalTrackInverter getDigitalTrackInverter() {
		return digitalTrackInverter;
	}
}
