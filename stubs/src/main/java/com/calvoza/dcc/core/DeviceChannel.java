// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a channel of a device.
package com.calvoza.dcc.core;

/**
 * A channel of a device.
 */
public interface DeviceChannel {

    /**
     * Returns the address of the channel on its device.
     */
    int getAddress();
}
