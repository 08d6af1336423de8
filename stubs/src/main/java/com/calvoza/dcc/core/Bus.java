// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a bus of a gateway.
package com.calvoza.dcc.core;

/**
 * A bus of a gateway, holding devices.
 */
public interface Bus {

    /**
     * Returns the kind of the bus.
     */
    BusType getBusType();

    /**
     * Returns the address of the bus on its gateway.
     */
    int getAddress();

    /**
     * Returns the gateway of the bus.
     */
    Gateway getGateway();

    /**
     * Adds a listener told about the devices of the bus.
     */
    void addBusListener(BusListener listener);

    /**
     * Reports every device of the bus to the listeners.
     */
    void enumerateDevices();
}
