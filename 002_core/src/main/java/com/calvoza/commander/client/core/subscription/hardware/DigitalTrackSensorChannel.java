/*
 * Logical TRACK_SENSOR channel of a DigitalDevice. It is built either from a stored record or from
 * a hardware channel; in the second case it gets a new random UUID and the hardware address.
 * Binding caches the hardware channel cast to TrackSensorChannel, and unbinding clears it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackSensorChannel;
import com.calvoza.dcc.core.DeviceChannelType;
import com.calvoza.dcc.core.TrackSensorChannel;

import java.util.UUID;

public class DigitalTrackSensorChannel extends DigitalDeviceChannel{

	private TrackSensorChannel sensorChannel = null;
	
	public DigitalTrackSensorChannel(
			DigitalDevice device,
			PersistentDigitalTrackSensorChannel source) {
		
		super(device, DeviceChannelType.TRACK_SENSOR, source);
	}
	
	public DigitalTrackSensorChannel(
			DigitalDevice device,
			TrackSensorChannel source) {
		
		super(device, DeviceChannelType.TRACK_SENSOR, UUID.randomUUID(), source.getAddress());
	}

	@Override
	protected void internalBound() {
		// The bound hardware channel must be a TrackSensorChannel, or this cast throws
		// ClassCastException.
		sensorChannel = (TrackSensorChannel)getHardwareChannel();
	}

	@Override
	protected void internalUnbound() {
		sensorChannel = null;
	}
}
