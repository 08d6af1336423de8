/*
 * Spring ApplicationEvent that carries a DigitalTrackDriverSensor beside its source object.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTrackDriverSensorAddedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = -5431011099237953007L;
	
	private DigitalTrackDriverSensor digitalTrackDriverSensor;
	
	/**
	 * The sensor field is left null here, so getDigitalTrackDriverSensor returns null for events
	 * built this way.
	 */
	public DigitalTrackDriverSensorAddedEvent(Object source) {
		super(source);
	}
	
	public DigitalTrackDriverSensorAddedEvent(Object source, DigitalTrackDriverSensor digitalTrackDriverSensor) {
		super(source);
		this.digitalTrackDriverSensor = digitalTrackDriverSensor;
	}
	
	public DigitalTrackDriverSensor getDigitalTrackDriverSensor() {
		return digitalTrackDriverSensor;
	}
}
