// Stand-in for the maker's DCC library (com.calvoza.dcc.digikeijs): factory of DR5000 gateways, none of which can be reached here.
package com.calvoza.dcc.digikeijs;

import com.calvoza.dcc.core.Gateway;
import com.calvoza.dcc.core.GatewayFactory;
import com.calvoza.dcc.core.GatewayIdentification;
import com.calvoza.dcc.core.PortAdapter;
import com.calvoza.dcc.core.ProbedPortAdapter;

/**
 * Factory of DR5000 gateways. No such gateway can be reached from this machine, so it recognises no
 * port.
 */
public class DR5000GatewayFactory implements GatewayFactory {

    /**
     * Creates the factory.
     */
    public DR5000GatewayFactory() {
    }

    /**
     * Recognises no port.
     */
    @Override
    public GatewayIdentification identify(PortAdapter port) {
        return null;
    }

    /**
     * Opens nothing.
     */
    @Override
    public Gateway open(ProbedPortAdapter adapter) {
        return null;
    }
}
