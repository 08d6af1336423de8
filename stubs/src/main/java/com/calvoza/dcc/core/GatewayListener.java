// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a gateway.
package com.calvoza.dcc.core;

/**
 * Told about the connection, the state and the buses of a gateway.
 */
public interface GatewayListener {

    /**
     * Called when the gateway lost its connection.
     */
    void onGatewayDisconnected(Gateway source);

    /**
     * Called after the state of the gateway changed.
     */
    void onGatewayStateChanged(Gateway source);

    /**
     * Called for each bus found on the gateway.
     */
    void onBusConnected(Gateway source, Bus bus);

    /**
     * Called when a bus left the gateway.
     */
    void onBusDisconnected(Gateway source, Bus bus);
}
