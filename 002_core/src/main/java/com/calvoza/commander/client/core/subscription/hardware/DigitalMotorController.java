/*
 * Logical motor-controller device that mirrors its stored channel records and reconciles them with
 * the hardware device's channels when bound. The constructor builds one logical channel for each
 * stored channel. Binding first pairs each logical channel with the hardware channel at the same
 * address and then creates logical channels for hardware addresses that have none. Logical
 * channels whose address matches no hardware channel are deleted. Unbinding releases every
 * channel, and updates are published as a DigitalMotorControllerUpdatedEvent.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalMotorController;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalMotorControllerChannel;
import com.calvoza.dcc.core.DeviceChannel;
import com.calvoza.dcc.core.MotorControllerChannel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

public class DigitalMotorController extends DigitalDevice {

  private static Logger LOGGER = LoggerFactory.getLogger(DigitalMotorController.class);

  public DigitalMotorController(ApplicationEventPublisher eventPublisher, DigitalBus bus, PersistentDigitalMotorController source) {
    super(eventPublisher, bus, source);

    for (PersistentDigitalDeviceChannel sourceChannel : source.getChannels()) {
      // The cast requires every stored channel to be a PersistentDigitalMotorControllerChannel;
      // any other subtype throws ClassCastException here.
      addChannel(new DigitalMotorControllerChannel(this, (PersistentDigitalMotorControllerChannel) sourceChannel));
    }
  }

  @Override
  protected void internalBound() {
    // Channels with no hardware counterpart are collected here and removed only after both loops
    // have run. For example, stored addresses 0, 1 and 5 against hardware addresses 0, 1 and 2
    // bind 0 and 1, create and bind 2, and delete 5.
    List<DigitalDeviceChannel> toRemove = new ArrayList<>();

    for (DigitalDeviceChannel logicalChannel : getChannels()) {
      DeviceChannel hardwareChannel = getDevice().getChannelByAddress(logicalChannel.getAddress());
      if (hardwareChannel == null) {
        LOGGER.error("Logical channel [{}] address [{}] does not match any hardware, deleting it", logicalChannel.getUuid(), logicalChannel.getAddress());
        toRemove.add(logicalChannel);
        continue;
      }

      logicalChannel.bind(hardwareChannel);
    }

    // Each hardware channel without a logical channel at its address gets a new one built from the
    // hardware's own settings under a random UUID. The cast requires the hardware channel to be a
    // MotorControllerChannel.
    for (DeviceChannel hardwareChannel : getDevice().getChannels()) {
      DigitalDeviceChannel logicalChannel = getChannelByAddress(hardwareChannel.getAddress());
      if (logicalChannel == null) {
        LOGGER.info("Creating missing logical channel for address [{}]", hardwareChannel.getAddress());
        logicalChannel = new DigitalMotorControllerChannel(this, (MotorControllerChannel) hardwareChannel);
        addChannel(logicalChannel);
        logicalChannel.bind(hardwareChannel);
      }
    }

    for (DigitalDeviceChannel logicalChannel : toRemove) {
      removeChannel(logicalChannel);
    }
  }

  @Override
  protected void internalUnbound() {
    // Drops the hardware reference of every logical channel; the channels themselves stay in the
    // list.
    for (DigitalDeviceChannel logicalChannel : getChannels()) {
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
    eventPublisher.publishEvent(new DigitalMotorControllerUpdatedEvent(this, this));
  }

}
