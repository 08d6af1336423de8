// Stand-in for the maker's DCC library (com.calvoza.dcc.core): probe of a port adapter.
package com.calvoza.dcc.core;

/**
 * Looks for a gateway on a port adapter and tells its listener the outcome.
 */
public interface GatewayProbe {

    /**
     * Starts probing; the outcome is reported from another thread.
     */
    void start();

    /**
     * Stops probing; nothing is reported afterwards.
     */
    void stop();
}
