// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a bus.
package com.calvoza.dcc.core;

/**
 * Told when devices appear on or leave a bus.
 */
public interface BusListener {

    /**
     * Called for each device found on the bus.
     */
    void onDeviceConnected(Bus source, Device device);

    /**
     * Called when a device left the bus.
     */
    void onDeviceDisconnected(Bus source, Device device);
}
