/*
 * Abstract model of one hardware device on a DigitalBus, built from its persisted record and
 * paired at runtime with a live Device. Pairing goes through match and then bind, which registers
 * this object as the device's listener. State and settings callbacks, channel additions and
 * removals, bind and unbind all end in fireDeviceUpdated, which runs the subclass hook and then
 * publishes bus and gateway update events. Subclasses supply the internal hooks and manage
 * channels through addChannel and removeChannel. The dirty flag is combined with the flags of all
 * channels.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalDevice;
import com.calvoza.dcc.core.Device;
import com.calvoza.dcc.core.DeviceListener;
import com.calvoza.dcc.core.DeviceState;
import com.calvoza.dcc.core.DeviceType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import org.springframework.context.ApplicationEventPublisher;

public abstract class DigitalDevice implements StoredObject, DeviceListener {

    protected ApplicationEventPublisher eventPublisher;

    private boolean dirty = false;

    private UUID uuid;

    private String hardwareCode;
    private String hardwareDesignation;
    private String hardwareManufacturer;
    private String hardwareSerial;
    private int hardwareVersionMajor;
    private int hardwareVersionMinor;
    private int hardwareVersionBuild;

    private DigitalBus bus;

    private DeviceType deviceType;
    private boolean standAlone;

    /**
     * Starts as UNKNOWN and is updated only by onDeviceStateChanged; unbind does not reset it.
     */
    private DeviceState deviceState = DeviceState.UNKNOWN;
    /**
     * For a stand-alone device this follows the bound Device and is set to -1 on unbind; otherwise
     * it keeps the persisted value.
     */
    private int address;

    private boolean autoCheckUpdates = true;
    private boolean autoFlashUpdates = false;

    private Device device;
    private boolean signaled = false;

    private DigitalPowerSupply powerSupply = null;

    /**
     * Channels
     */
    private List<DigitalDeviceChannel> channels = new ArrayList<>();

    protected DigitalDevice(ApplicationEventPublisher eventPublisher, DigitalBus bus, PersistentDigitalDevice source) {
        this.eventPublisher = eventPublisher;
        this.uuid = source.getUuid();
        this.hardwareManufacturer = source.getHardwareManufacturer();
        this.hardwareCode = source.getHardwareCode();
        this.hardwareDesignation = source.getHardwareDesignation();
        this.hardwareSerial = source.getHardwareSerial();
        this.hardwareVersionMajor = source.getHardwareVersionMajor();
        this.hardwareVersionMinor = source.getHardwareVersionMinor();
        this.hardwareVersionBuild = source.getHardwareVersionBuild();
        this.bus = bus;
        this.deviceType = source.getDeviceType();
        this.standAlone = source.isStandAlone();
        this.address = source.getAddress();


        this.autoCheckUpdates = source.isAutoCheckUpdates();
        this.autoFlashUpdates = source.isAutoFlashUpdates();
    }

    /**
     * Is dirty
     */
    public boolean isDirty() {
        // Reports dirty when the device's own flag or any channel's flag is set, so a channel edit
        // alone makes the whole device dirty.
        for(DigitalDeviceChannel channel : channels) {
            if(channel.isDirty()) {
                return true;
            }
        }
        return dirty;
    }


    /**
     * Set dirty
     */
    protected void setDirty(boolean value) {

        // The value is pushed to every channel as well, so that isDirty, which also checks the
        // channels, agrees with the value passed.
        for(DigitalDeviceChannel channel : channels) {
            channel.setDirty(value);
        }

        this.dirty = value;
    }

    public boolean isSignaled() {
        return signaled;
    }

    protected void setSignaled(boolean value) {
        this.signaled = value;
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    public String getHardwareManufacturer() {
        return hardwareManufacturer;
    }

    public String getHardwareCode() {
        return hardwareCode;
    }

    public String getHardwareDesignation() {
        return hardwareDesignation;
    }

    public String getHardwareSerial() {
        return hardwareSerial;
    }

    public int getHardwareVersionMajor() {
        return hardwareVersionMajor;
    }

    public int getHardwareVersionMinor() {
        return hardwareVersionMinor;
    }

    public int getHardwareVersionBuild() {
        return hardwareVersionBuild;
    }

    public DigitalBus getBus() {
        return bus;
    }

    public DigitalPowerSupply getPowerSupply() {
        return powerSupply;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public boolean isStandAlone() {
        return standAlone;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public int getAddress() {
        return address;
    }


    protected void setAddress(int value) {
        this.address = value;
    }

    public boolean isAutoCheckUpdates() {
        return autoCheckUpdates;
    }

    protected void setAutoCheckUpdates(boolean value) {
        this.autoCheckUpdates = value;
    }

    public boolean isAutoFlashUpdates() {
        return autoFlashUpdates;
    }

    protected void setAutoFlashUpdates(boolean value) {
        this.autoFlashUpdates = value;
    }

    /**
     * Get device channels
     */
    public List<DigitalDeviceChannel> getChannels() {
        // Returns the live list rather than a copy; changes made through it skip the sorting and
        // the update event that addChannel performs.
        return channels;
    }

    /**
     * Add device channel
     */
    protected void addChannel(DigitalDeviceChannel item) {
        dirty = true;
        channels.add(item);
        // Channels are kept in ascending address order after each insertion; for example, adding a
        // channel at address 1 to [2, 5] gives [1, 2, 5].
        Collections.sort(channels, new Comparator<DigitalDeviceChannel>() {
            @Override
            public int compare(DigitalDeviceChannel c1, DigitalDeviceChannel c2) {
                return c1.getAddress() - c2.getAddress();
            }
        });
        fireDeviceUpdated();
    }

    /**
     * Remove device channel
     */
    protected void removeChannel(DigitalDeviceChannel item) {
        dirty = true;
        channels.remove(item);
        fireDeviceUpdated();
    }

    /**
     * Get channel by address
     */
    public DigitalDeviceChannel getChannelByAddress(int address) {
        for(DigitalDeviceChannel channel : channels) {
            if(channel.getAddress() == address) {
                return channel;
            }
        }
        return null;
    }

    /**
     * The device type must match first. When a serial is known, only serial equality counts and
     * the address is ignored, so a device with serial A at the right address still fails against
     * serial B. Without a serial, the address decides.
     */
    public boolean match(Device device) {

        // Check device type
        if (this.deviceType != device.getDeviceType()) {
            return false;
        }

        // If a serial number is known
        if(this.hardwareSerial != null) {

            // Check serial number
            String otherSerial = device.getHardwareInformation().getSerialNumber();
            // A live device that reports no serial never matches a device whose serial is known.
            if(otherSerial == null) {
                return false;
            }
            if(this.hardwareSerial.equals(otherSerial)) {
                return true;
            }
        }

        // Otherwise
        else {

            // Compare address
            if(this.address == device.getAddress()) {
                return true;
            }

        }

        // No match
        return false;
    }

    /**
     * The stand-alone address is copied before the listener is registered and before the subclass
     * hook runs, so internalBound and the update event both see the new address.
     */
    public void bind(Device value, DigitalPowerSupply psu) {
        this.device = value;
        this.powerSupply = psu;

        // If stand-alone device then take the address of the device
        if(standAlone) {
            this.address = device.getAddress();
        }

        device.addDeviceListener(this);
        internalBound();
        fireDeviceUpdated();
    }

    public void unbind() {
        // Acts only when bound, so a repeated unbind fires no extra event; the listener is removed
        // before the reference is cleared.
        if(device != null) {
            device.removeDeviceListener(this);
            device = null;
            powerSupply = null;
            if(standAlone) {
                // -1 marks a stand-alone device as having no address until the next bind.
                this.address = -1;
            }
            internalUnbound();
            fireDeviceUpdated();
        }
    }

    public boolean isBound() {
        return device != null;
    }

    public Device getDevice() {
        return device;
    }

    protected abstract void internalBound();

    protected abstract void internalUnbound();

    protected abstract void internalStateChanged();
    protected abstract void internalSettingsChanged();

    @Override
    public void onDeviceStateChanged(Device source, DeviceState state) {
        this.deviceState = state;
        internalStateChanged();
        fireDeviceUpdated();
    }

    @Override
    public void onDeviceSettingsChanged(Device device) {
        internalSettingsChanged();
        fireDeviceUpdated();
    }

    protected abstract void internalFireDeviceUpdated();

    /**
     * Requires a bus that has a gateway, since both are dereferenced. The subclass hook runs
     * before the two events so that listeners see its effects. Channels reach this method through
     * DigitalDeviceChannel.fireDeviceUpdated.
     */
    public void fireDeviceUpdated() {
        internalFireDeviceUpdated();
        eventPublisher.publishEvent(new DigitalBusUpdatedEvent(this, bus));
        eventPublisher.publishEvent(new DigitalGatewayUpdatedEvent(this, bus.getGateway()));
    }

}
