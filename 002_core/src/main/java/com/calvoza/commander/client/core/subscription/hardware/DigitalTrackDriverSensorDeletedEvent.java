/*
 * Spring ApplicationEvent that carries a DigitalTrackDriverSensor beside its source object.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTrackDriverSensorDeletedEvent extends ApplicationEvent {
	
	private static final long serialVersionUID = -8230480452334283392L;
	
	private DigitalTrackDriverSensor digitalTrackDriverSensor;
	
	/**
	 * The sensor field is left null here, so getDigitalTrackDriverSensor returns null for events
	 * built this way.
	 */
	public DigitalTrackDriverSensorDeletedEvent(Object source) {
		super(source);
	}
	
	public DigitalTrackDriverSensorDeletedEvent(Object source, DigitalTrackDriverSensor digitalTrackDriverSensor) {
		super(source);
		this.digitalTrackDriverSensor = digitalTrackDriverSensor;
	}
	
	public DigitalTrackDriverSensor getDigitalTrackDriverSensor() {
		return digitalTrackDriverSensor;
	}
}
