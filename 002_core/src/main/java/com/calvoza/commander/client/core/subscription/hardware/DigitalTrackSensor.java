/*
 * Live track sensor device whose logical channels are matched to hardware channels by address. The
 * constructor creates one DigitalTrackSensorChannel per stored channel. When hardware is bound,
 * each logical channel is bound to the hardware channel at its address, channels with no match are
 * removed, and channels are created for hardware addresses that lack one. Unbinding detaches every
 * channel but keeps it, and the state and settings hooks do nothing.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackSensor;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackSensorChannel;
import com.calvoza.dcc.core.DeviceChannel;
import com.calvoza.dcc.core.TrackSensorChannel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

public class DigitalTrackSensor extends DigitalDevice {

	private static Logger LOGGER = LoggerFactory.getLogger(DigitalTrackSensor.class);
	
	public DigitalTrackSensor(
			ApplicationEventPublisher eventPublisher,
			DigitalBus bus, PersistentDigitalTrackSensor source) {
		
		super(eventPublisher, bus, source);
		
		// Each stored channel must be a PersistentDigitalTrackSensorChannel, or the cast below
		// throws ClassCastException.
		for(PersistentDigitalDeviceChannel sourceChannel : source.getChannels())
			addChannel(new DigitalTrackSensorChannel(this, (PersistentDigitalTrackSensorChannel)sourceChannel));
	}

	@Override
	protected void internalBound() {
		
		// Example: logical addresses 1, 2 and 5 against hardware addresses 1, 2 and 3. Channels 1
		// and 2 are bound, 5 is logged and removed, and a channel for 3 is created and bound.
		List<DigitalDeviceChannel> toRemove = new ArrayList<>();
		
		// Assign logical channels to hardware channels
		for(DigitalDeviceChannel logicalChannel : getChannels()) {
			DeviceChannel hardwareChannel = getDevice().getChannelByAddress(logicalChannel.getAddress());
			if(hardwareChannel==null) {
				LOGGER.error("Logical channel [{}] address [{}] does not match any hardware, deleting it", logicalChannel.getUuid(), logicalChannel.getAddress());
				toRemove.add(logicalChannel);
				continue;
			}
			logicalChannel.bind(hardwareChannel);
		}
		
		// Must create any missing logical channels.
		for(DeviceChannel hardwareChannel : getDevice().getChannels()) {
			DigitalDeviceChannel logicalChannel = getChannelByAddress(hardwareChannel.getAddress());
			if(logicalChannel==null) {
				LOGGER.info("Creating missing logical channel for address [{}]", hardwareChannel.getAddress());
				// The hardware channel must be a TrackSensorChannel for this cast; the new channel
				// gets a fresh random UUID.
				logicalChannel = new DigitalTrackSensorChannel(this, (TrackSensorChannel)hardwareChannel);
				addChannel(logicalChannel);
				logicalChannel.bind(hardwareChannel);
			}
		}
		
		// Removal waits until after both loops, so the channel list is not changed while the first
		// loop iterates it.
		for(DigitalDeviceChannel logicalChannel : toRemove) {
			removeChannel(logicalChannel);
		}
	}

	@Override
	protected void internalUnbound() {

		// Unbind logical channels
		for(DigitalDeviceChannel logicalChannel : getChannels())
			logicalChannel.unbind();
	}

	@Override
	protected void internalStateChanged() {
		
	}

	@Override
	protected void internalSettingsChanged() {
		
	}
	
	@Override
	protected void internalFireDeviceUpdated() {
		eventPublisher.publishEvent(new DigitalTrackSensorUpdatedEvent(this, this));
	}
}
