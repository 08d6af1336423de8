// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a port adapter with the gateway found on it.
package com.calvoza.dcc.core;

import java.util.UUID;

/**
 * A port adapter together with the identification of the gateway found on it.
 */
public class ProbedPortAdapter {

    private final UUID uuid = UUID.randomUUID();
    private final PortAdapter portAdapter;
    private final GatewayIdentification gatewayIdentification;

    /**
     * Creates the pair.
     */
    public ProbedPortAdapter(PortAdapter portAdapter, GatewayIdentification identification) {
        this.portAdapter = portAdapter;
        this.gatewayIdentification = identification;
    }

    /**
     * Returns the identifier of this pair.
     */
    public UUID getUuid() {
        return uuid;
    }

    /**
     * Returns the port adapter.
     */
    public PortAdapter getPortAdapter() {
        return portAdapter;
    }

    /**
     * Returns the identification of the gateway found on it.
     */
    public GatewayIdentification getGatewayIdentification() {
        return gatewayIdentification;
    }
}
