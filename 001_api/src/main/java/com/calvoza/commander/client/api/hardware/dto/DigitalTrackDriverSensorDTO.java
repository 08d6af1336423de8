/*
 * Holds a track-driver sensor's UUID, its target parameter and its measurement points. The copying
 * constructor reads the UUID and target value from the source. When a hardware sensor is attached,
 * it also turns each of that sensor's measures into a point DTO. The class meets StoredObject
 * through getUuid.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverSensor;
import com.calvoza.dcc.core.TrackDriverMeasure;
import com.calvoza.dcc.core.TrackDriverParameter;
import com.calvoza.dcc.core.TrackDriverSensor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DigitalTrackDriverSensorDTO implements StoredObject {

	private UUID uuid;
	private TrackDriverParameter targetValue;
	private List<DigitalTrackDriverSensorMeasureDTO> points = new ArrayList<>();

	/**
	 * Leaves uuid and targetValue null and points empty, to be filled through the setters.
	 */
	public DigitalTrackDriverSensorDTO() {

	}

	public DigitalTrackDriverSensorDTO(DigitalTrackDriverSensor source) {
		this.uuid = source.getUuid();
		this.targetValue = source.getTargetValue();
		TrackDriverSensor sensor = source.getTrackDriverSensor();
		// Without an attached hardware sensor, points stays an empty list rather than null.
		if (sensor != null) {
			for (TrackDriverMeasure item : sensor.getPoints()) {
				this.points.add(new DigitalTrackDriverSensorMeasureDTO(item));
			}
		}
	}

	@Override
	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public TrackDriverParameter getTargetValue() {
		return targetValue;
	}

	public void setTargetValue(TrackDriverParameter targetValue) {
		this.targetValue = targetValue;
	}

	public List<DigitalTrackDriverSensorMeasureDTO> getPoints() {
		return points;
	}

	public void setPoints(List<DigitalTrackDriverSensorMeasureDTO> points) {
		this.points = points;
	}

}
