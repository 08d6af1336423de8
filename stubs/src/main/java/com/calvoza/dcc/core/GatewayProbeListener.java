// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a gateway probe.
package com.calvoza.dcc.core;

/**
 * Told how the probe of a port adapter ended.
 */
public interface GatewayProbeListener {

    /**
     * Called when a gateway answered on the port.
     */
    void onProbeSuccess(PortAdapter portAdapter, GatewayIdentification identification);

    /**
     * Called when no gateway answered on the port.
     */
    void onProbeFailed(PortAdapter portAdapter);
}
