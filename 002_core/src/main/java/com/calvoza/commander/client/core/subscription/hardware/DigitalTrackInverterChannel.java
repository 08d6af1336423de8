/*
 * Logical TRACK_INVERTER channel of a DigitalDevice. It is built either from a stored record or
 * from a hardware channel; in the second case it gets a new random UUID and the hardware address.
 * Binding caches the hardware channel cast to TrackInverterChannel, and unbinding clears it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackInverterChannel;
import com.calvoza.dcc.core.DeviceChannelType;
import com.calvoza.dcc.core.TrackInverterChannel;

import java.util.UUID;

public class DigitalTrackInverterChannel extends DigitalDeviceChannel {

	private TrackInverterChannel inverterChannel = null;
	
	public DigitalTrackInverterChannel(DigitalDevice device, PersistentDigitalTrackInverterChannel source) {
		super(device, DeviceChannelType.TRACK_INVERTER, source);
	}
	
	public DigitalTrackInverterChannel(DigitalDevice device, TrackInverterChannel source) {
		super(device, DeviceChannelType.TRACK_INVERTER, UUID.randomUUID(), source.getAddress());
	}

	@Override
	protected void internalBound() {
		// The bound hardware channel must be a TrackInverterChannel, or this cast throws
		// ClassCastException.
		inverterChannel = (TrackInverterChannel)getHardwareChannel();
	}

	@Override
	protected void internalUnbound() {
		inverterChannel = null;
	}
}
