// Stand-in for the maker's DCC library (com.calvoza.dcc.core): recognises and opens the gateways of one kind.
package com.calvoza.dcc.core;

/**
 * Recognises the gateways of one kind on port adapters and opens them.
 */
public interface GatewayFactory {

    /**
     * Returns the identification of the gateway of this kind answering on the port, or null when
     * none answers.
     */
    GatewayIdentification identify(PortAdapter port);

    /**
     * Opens the gateway this factory identified on the probed port, or returns null when the
     * identification is not one of its own.
     */
    Gateway open(ProbedPortAdapter adapter);
}
