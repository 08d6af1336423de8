/*
 * Spring ApplicationEvent that carries a DigitalTrackSensor beside its source object.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTrackSensorAddedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 5645665582646029918L;
	
	private DigitalTrackSensor digitalTrackSensor;
	
	/**
	 * The sensor field is left null here, so getDigitalTrackSensor returns null for events built
	 * this way.
	 */
	public DigitalTrackSensorAddedEvent(Object source) {
		super(source);
	}
	
	public DigitalTrackSensorAddedEvent(Object source, DigitalTrackSensor digitalTrackSensor) {
		super(source);
		this.digitalTrackSensor = digitalTrackSensor;
	}
	
	public DigitalTrackSensor getDigitalTrackSensor() {
		return digitalTrackSensor;
	}
}
