/*
 * Abstract channel belonging to one DigitalDevice, identified by UUID and address and optionally
 * bound to a hardware DeviceChannel. bind and unbind wrap subclass hooks, and updates are
 * forwarded to the owning device, which publishes the events. The owning device's isDirty and
 * setDirty read and set this channel's dirty flag.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalDeviceChannel;
import com.calvoza.dcc.core.DeviceChannel;
import com.calvoza.dcc.core.DeviceChannelType;

import java.util.UUID;

public abstract class DigitalDeviceChannel implements StoredObject {

    private UUID uuid;

    private int address;

    private DigitalDevice device;

    private DeviceChannelType deviceChannelType;

    protected boolean dirty = false;

    private DeviceChannel hardwareChannel = null;

    protected DigitalDeviceChannel(DigitalDevice device, DeviceChannelType deviceChannelType, UUID uuid, int address) {
        this.device = device;
        this.deviceChannelType = deviceChannelType;
        this.uuid = uuid;
        this.address = address;
    }

    protected DigitalDeviceChannel(DigitalDevice device, DeviceChannelType channelType, PersistentDigitalDeviceChannel source) {
        this.device = device;
        this.deviceChannelType = channelType;
        this.uuid = source.getUuid();
        this.address = source.getAddress();
    }

    @Override
    public UUID getUuid() {
       return uuid;
    }

    public int getAddress() {
        return address;
    }

    public DigitalDevice getDevice() {
        return device;
    }
    public DeviceChannelType getDeviceChannelType() {
        return deviceChannelType;
    }

    /**
     * Is dirty
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * Set dirty
     */
    protected void setDirty(boolean value) {
        this.dirty = value;
    }

    protected abstract void internalBound();

    /**
     * The hardware channel is stored before internalBound runs, so the hook can already use
     * getHardwareChannel.
     */
    public void bind(DeviceChannel channel) {
        this.hardwareChannel = channel;
        internalBound();
    }

    protected abstract void internalUnbound();

    /**
     * internalUnbound runs while the hardware channel is still set, which lets the subclass detach
     * from it before it is cleared.
     */
    public void unbind() {
        internalUnbound();
        this.hardwareChannel = null;
    }

    public DeviceChannel getHardwareChannel() {
        return hardwareChannel;
    }

    public boolean isBound() {
        return hardwareChannel != null;
    }

    /**
     * Delegates to DigitalDevice.fireDeviceUpdated, so a channel change raises the same bus and
     * gateway update events as a device change.
     */
    protected void fireDeviceUpdated() {
        this.device.fireDeviceUpdated();
    }
}
