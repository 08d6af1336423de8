/*
 * Wraps the persisted record of a bus under a gateway, the live Bus it is paired with once bound,
 * and the DigitalDevice objects attached to it. A bus is paired with hardware by calling match on
 * type and address, then bind, and unbind cascades to every device. getDevices, addDevice and
 * removeDevice synchronize on the list object itself. getDevices hands out a copy, so callers can
 * iterate without holding the lock.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalBus;
import com.calvoza.dcc.core.Bus;
import com.calvoza.dcc.core.BusType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DigitalBus implements StoredObject {

    private UUID uuid;
    private DigitalGateway gateway;
    private BusType busType;
    private int address;

    private boolean dirty = false;

    private Bus bus;
    private List<DigitalDevice> devices;

    public DigitalBus(DigitalGateway gateway, PersistentDigitalBus source) {
        this.devices = new ArrayList<>();
        this.gateway = gateway;
        this.uuid = source.getUuid();
        this.busType = source.getBusType();
        this.address = source.getAddress();
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    public DigitalGateway getGateway() {
        return gateway;
    }

    public BusType getBusType() {
        return busType;
    }

    public int getAddress() {
        return address;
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

    /**
     * Both the bus type and the address must be equal; for example, the same type at address 2
     * checked against a live bus at address 3 returns false.
     */
    public boolean match(Bus bus) {

        // Check bus type
        if (this.busType != bus.getBusType()) {
            return false;
        }

        // Check address
        if (this.address == bus.getAddress()) {
            return true;
        }

        // No match
        return false;
    }

    public void bind(Bus bus) {
        this.bus = bus;
    }

    /**
     * Each device is unbound before the bus reference is dropped, so no device stays bound under
     * an unbound bus.
     */
    public void unbind() {
        for(DigitalDevice device : devices) {
            device.unbind();
        }
        this.bus = null;
    }

    public boolean isBound() {
        return bus != null;
    }

    public Bus getBus() {
        return bus;
    }

    public DigitalDevice getDeviceByAddress(int address) {
        for(DigitalDevice item : devices) {
            if(item.getAddress() == address) {
                return item;
            }
        }
        return null;
    }

    public List<DigitalDevice> getDevices() {
        synchronized (devices) {
            return new ArrayList<>(devices);
        }
    }

    protected void setDevices(List<DigitalDevice> devices) {
        this.devices = devices;
    }

    /**
     * A device already registered at the same address is unbound before the new one is appended;
     * the earlier entry is not removed from the list.
     */
    public void addDevice(DigitalDevice item) {
        synchronized (devices) {
            DigitalDevice otherDevice = getDeviceByAddress(item.getAddress());
            if(otherDevice != null) {
                otherDevice.unbind();
            }
            devices.add(item);
        }
    }

    public void removeDevice(DigitalDevice item) {
        synchronized (devices) {
            devices.remove(item);
        }
    }
}
