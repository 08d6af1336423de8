/*
 * Logical LED controller device whose channels come from persisted records and are reconciled with
 * the hardware device's channels when bound. On binding, each logical channel is matched to a
 * hardware channel by address, logical channels with no match are dropped, and hardware channels
 * with no logical twin get one. On unbinding every channel is detached, and device updates are
 * published as LED controller events.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalLedController;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalLedControllerChannel;
import com.calvoza.dcc.core.DeviceChannel;
import com.calvoza.dcc.core.LedControllerChannel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

public class DigitalLedController extends DigitalDevice
{
    private static Logger LOGGER = LoggerFactory.getLogger(DigitalLedController.class);

    public DigitalLedController(ApplicationEventPublisher eventPublisher, DigitalBus bus, PersistentDigitalLedController source)
    {
        super(eventPublisher, bus, source);

        for (PersistentDigitalDeviceChannel sourceChannel : source.getChannels())
        {
            // The cast assumes every persisted channel of an LED controller is an LED controller
            // channel record.
            addChannel(new DigitalLedControllerChannel(this, (PersistentDigitalLedControllerChannel) sourceChannel));
        }
    }

    @Override
    protected void internalBound()
    {
        List<DigitalDeviceChannel> toRemove = new ArrayList<DigitalDeviceChannel>();

        for (DigitalDeviceChannel logicalChannel : getChannels())
        {
            DeviceChannel hardwareChannel = getDevice().getChannelByAddress(logicalChannel.getAddress());

            if (hardwareChannel == null)
            {
                LOGGER.error("Logical channel [{}] address [{}] does not match any hardware, deleting it",
                        logicalChannel.getUuid(),
                        logicalChannel.getAddress());
                // Removal waits until after both loops so getChannels() is not changed while it is
                // iterated.
                toRemove.add(logicalChannel);
                continue;
            }

            logicalChannel.bind(hardwareChannel);
        }

        for (DeviceChannel hardwareChannel : getDevice().getChannels())
        {
            DigitalDeviceChannel logicalChannel = getChannelByAddress(hardwareChannel.getAddress());

            if (logicalChannel == null)
            {
                LOGGER.info("Creating missing logical channel for address [{}]",
                        hardwareChannel.getAddress());

                // Built from the hardware channel, so it takes a new random UUID and the
                // hardware's current settings.
                logicalChannel = new DigitalLedControllerChannel(this, (LedControllerChannel) hardwareChannel);
                addChannel(logicalChannel);
                logicalChannel.bind(hardwareChannel);
            }
        }

        for (DigitalDeviceChannel logicalChannel : toRemove)
        {
            removeChannel(logicalChannel);
        }
    }

    @Override
    protected void internalUnbound()
    {
        // Only detaches channels; the logical channels and their settings stay for the next
        // binding.
        for (DigitalDeviceChannel logicalChannel : getChannels())
        {
            logicalChannel.unbind();
        }
    }

    @Override
    protected void internalStateChanged()
    {
    }

    @Override
    protected void internalSettingsChanged()
    {
    }

    @Override
    protected void internalFireDeviceUpdated()
    {
        eventPublisher.publishEvent(new DigitalLedControllerUpdatedEvent(this, this));
    }
}
