// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of the DCC service.
package com.calvoza.dcc.core;

/**
 * Told when the DCC service hands out a gateway or takes it back.
 */
public interface DccServiceListener {

    /**
     * Called after a gateway was allocated.
     */
    void onGatewayBind(Gateway gateway);

    /**
     * Called after a gateway was released.
     */
    void onGatewayUnbind(Gateway gateway);
}
