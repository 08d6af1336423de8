/*
 * Servo controller device that keeps its logical servo channels in step with the channels of the
 * bound hardware device. The constructor builds one logical channel for each persisted channel. On
 * binding, each logical channel is bound to the hardware channel at the same address. Logical
 * channels with no matching hardware are removed, and hardware channels with no logical
 * counterpart get a new logical channel. Unbinding releases every logical channel, and update
 * notifications go out as DigitalServoControllerUpdatedEvent.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalServoController;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalServoControllerChannel;
import com.calvoza.dcc.core.DeviceChannel;
import com.calvoza.dcc.core.ServoControllerChannel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

public class DigitalServoController extends DigitalDevice {

	private static Logger LOGGER = LoggerFactory.getLogger(DigitalServoController.class);

	public DigitalServoController(ApplicationEventPublisher eventPublisher, DigitalBus bus, PersistentDigitalServoController source) {
		super(eventPublisher, bus, source);
		// Create logical channels from the persisted channels
		for(PersistentDigitalDeviceChannel sourceChannel : source.getChannels()) {
			// The cast assumes that every persisted channel of this controller is a servo
			// controller channel; any other subtype throws ClassCastException here and stops
			// construction.
			addChannel(new DigitalServoControllerChannel(this, (PersistentDigitalServoControllerChannel)sourceChannel));
		}
	}

	@Override
	protected void internalBound() {
		// Bind logical channels to the hardware channels
		List<DigitalDeviceChannel> toRemove = new ArrayList<>();
		for(DigitalDeviceChannel logicalChannel : getChannels()) {
			DeviceChannel hardwareChannel = getDevice().getChannelByAddress(logicalChannel.getAddress());
			if(hardwareChannel == null) {
				LOGGER.error("Logical channel [{}] address [{}] does not match any hardware, deleting it", logicalChannel.getUuid(), logicalChannel.getAddress());
				// Removal waits until both loops are done, so the channel list is not changed
				// while getChannels() is being iterated.
				toRemove.add(logicalChannel);
				continue;
			}
			logicalChannel.bind(hardwareChannel);
		}
		// Are there logical channels missing for existing hardware channels
		for(DeviceChannel hardwareChannel : getDevice().getChannels()) {
			DigitalDeviceChannel logicalChannel = getChannelByAddress(hardwareChannel.getAddress());
			if(logicalChannel == null) {
				LOGGER.info("Creating missing logical channel for address [{}]", hardwareChannel.getAddress());
				// The cast assumes the hardware reports servo controller channels. The new logical
				// channel copies that channel's settings and gets a random UUID.
				logicalChannel = new DigitalServoControllerChannel(this, (ServoControllerChannel)hardwareChannel);
				addChannel(logicalChannel);
				logicalChannel.bind(hardwareChannel);
			}
		}
		// Remove any logical channels that could not be bound
		for(DigitalDeviceChannel logicalChannel : toRemove) {
			removeChannel(logicalChannel);
		}
	}

	@Override
	protected void internalUnbound() {
		// Unbind all logical channels
		for(DigitalDeviceChannel logicalChannel : getChannels()) {
			logicalChannel.unbind();
		}
	}

	@Override
	protected void internalStateChanged() {
	}

	@Override
	protected void internalSettingsChanged() {
	}

	@Override
	protected void internalFireDeviceUpdated() {
		// This controller is passed as both the event source and the payload.
		eventPublisher.publishEvent(new DigitalServoControllerUpdatedEvent(this, this));
	}

}
