// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a port a gateway can be reached through.
package com.calvoza.dcc.core;

/**
 * A port (USB or network) a gateway can be reached through.
 */
public interface PortAdapter {

    /**
     * Returns the kind of the port.
     */
    PortAdapterType getType();

    /**
     * Returns the name of the port.
     */
    String getDesignation();

    /**
     * Returns the settings of the port.
     */
    PortAdapterSettings getSettings();
}
