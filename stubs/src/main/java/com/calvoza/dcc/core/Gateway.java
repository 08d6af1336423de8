// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a gateway reached through a port adapter.
package com.calvoza.dcc.core;

/**
 * A gateway (command station) reached through a port adapter.
 */
public interface Gateway {

    /**
     * Returns what the gateway answered when it was probed.
     */
    GatewayIdentification getIdentification();

    /**
     * Returns the port adapter the gateway is reached through.
     */
    PortAdapter getPortAdapter();

    /**
     * Returns what the hardware reports about itself.
     */
    HardwareInformation getHardwareInformation();

    /**
     * Returns the firmware the gateway runs.
     */
    FirmwareInformation getFirmwareInformation();

    /**
     * Returns the adapter that updates the firmware of the gateway, or null when it has none.
     */
    FirmwareUpdateAdapter getFirmwareUpdateAdapter();

    /**
     * Adds a listener told about the connection, the state and the buses of the gateway.
     */
    void addGatewayListener(GatewayListener listener);

    /**
     * Reports every bus of the gateway to the listeners.
     */
    void enumerateBuses();
}
