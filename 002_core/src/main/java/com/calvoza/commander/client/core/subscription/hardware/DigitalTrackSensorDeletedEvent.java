/*
 * Spring ApplicationEvent that carries a DigitalTrackSensor beside its source object.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTrackSensorDeletedEvent extends ApplicationEvent {

	private static final long serialVersionUID = -975998804882213874L;
	
	private DigitalTrackSensor digitalTrackSensor;
	
	/**
	 * The sensor field is left null here, so getDigitalTrackSensor returns null for events built
	 * this way.
	 */
	public DigitalTrackSensorDeletedEvent(Object source) {
		super(source);
	}
	
	public DigitalTrackSensorDeletedEvent(Object source, DigitalTrackSensor digitalTrackSensor) {
		super(source);
		this.digitalTrackSensor = digitalTrackSensor;
	}
	
	public DigitalTrackSensor getDigitalTrackSensor() {
		return digitalTrackSensor;
	}
}
