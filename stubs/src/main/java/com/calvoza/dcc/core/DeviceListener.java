// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of any device.
package com.calvoza.dcc.core;

/**
 * Told when a device changes its state or its settings.
 */
public interface DeviceListener {

    /**
     * Called after the device entered a new state.
     */
    void onDeviceStateChanged(Device source, DeviceState state);

    /**
     * Called after the settings of the device changed.
     */
    void onDeviceSettingsChanged(Device source);
}
