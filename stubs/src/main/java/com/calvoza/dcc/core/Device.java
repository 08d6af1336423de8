// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a device on a bus.
package com.calvoza.dcc.core;

import java.util.List;

/**
 * A device on a bus of a gateway.
 */
public interface Device {

    /**
     * Returns the kind of the device.
     */
    DeviceType getDeviceType();

    /**
     * Returns the address of the device on its bus.
     */
    int getAddress();

    /**
     * Tells whether the device is not addressed through a bus of its own.
     */
    boolean isStandAlone();

    /**
     * Returns what the hardware reports about itself.
     */
    HardwareInformation getHardwareInformation();

    /**
     * Returns the firmware the device runs, or null when unknown.
     */
    FirmwareInformation getFirmwareInformation();

    /**
     * Returns the adapter that updates the firmware of the device, or null when it has none.
     */
    FirmwareUpdateAdapter getFirmwareUpdateAdapter();

    /**
     * Returns the address of the bus of the power supply feeding the device.
     */
    int getPowerSupplyBus();

    /**
     * Returns the address of the power supply feeding the device.
     */
    int getPowerSupplyAddress();

    /**
     * Adds a listener told about state and settings changes.
     */
    void addDeviceListener(DeviceListener listener);

    /**
     * Removes a listener.
     */
    void removeDeviceListener(DeviceListener listener);

    /**
     * Starts the device.
     */
    void start();

    /**
     * Returns the channel at the given address, or null when there is none.
     */
    DeviceChannel getChannelByAddress(int address);

    /**
     * Returns the channels of the device.
     */
    List<DeviceChannel> getChannels();
}
