/*
 * Copies one TrackDriverMeasure, a timestamp and a float value, into a bean that setters can also
 * fill.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.TrackDriverMeasure;

/**
 * One point of a track driver sensor curve: when it was taken and the value measured.
 */
public class DigitalTrackDriverSensorMeasureDTO {

	/**
	 * Stored as the long returned by getTimestamp; its unit and epoch are those of
	 * TrackDriverMeasure.
	 */
	private long timestamp;
	private float value;

	public DigitalTrackDriverSensorMeasureDTO() {
	}

	/**
	 * A null source throws NullPointerException.
	 */
	public DigitalTrackDriverSensorMeasureDTO(TrackDriverMeasure source) {
		this.timestamp = source.getTimestamp();
		this.value = source.getValue();
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}
}
