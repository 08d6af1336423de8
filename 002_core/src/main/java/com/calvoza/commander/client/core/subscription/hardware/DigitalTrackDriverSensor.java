/*
 * Links a stored sensor definition, its UUID and the TrackDriverParameter it measures, to its
 * owning DigitalTrackDriver and, once bound, to a hardware TrackDriverSensor. Binding only holds
 * the reference: isBound reports whether one is held, unbind clears it, and getTrackDriverSensor
 * returns null while unbound.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackDriverSensor;
import com.calvoza.dcc.core.TrackDriverParameter;
import com.calvoza.dcc.core.TrackDriverSensor;

import java.util.UUID;

public class DigitalTrackDriverSensor implements StoredObject {

	private UUID uuid;
	private TrackDriverParameter targetValue;
	private DigitalTrackDriver digitalTrackDriver;
	private TrackDriverSensor trackDriverSensor;
	
	public DigitalTrackDriverSensor(DigitalTrackDriver dtd , PersistentDigitalTrackDriverSensor source) {
		uuid = source.getUuid();
		targetValue = source.getTargetValue();
		digitalTrackDriver = dtd;
	}
	
	@Override
	public UUID getUuid() {
		return uuid;
	}
	
	public TrackDriverParameter getTargetValue() {
		return targetValue;
	}
	
	public DigitalTrackDriver getTrackDriver() {
		return digitalTrackDriver;
	}
	
	public boolean isBound() {
		return trackDriverSensor!=null;
	}
	
	/**
	 * Passing null here leaves the sensor unbound, since isBound only tests for null.
	 */
	public void bind(TrackDriverSensor value) {
		trackDriverSensor = value;
	}
	
	public void unbind() {
		trackDriverSensor = null;
	}
	
	public TrackDriverSensor getTrackDriverSensor() {
		return trackDriverSensor;
	}
}
