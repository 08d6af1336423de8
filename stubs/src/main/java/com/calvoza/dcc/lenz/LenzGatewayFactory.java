// Stand-in for the maker's DCC library (com.calvoza.dcc.lenz): factory of Lenz gateways, none of which can be reached here.
package com.calvoza.dcc.lenz;

import com.calvoza.dcc.core.Gateway;
import com.calvoza.dcc.core.GatewayFactory;
import com.calvoza.dcc.core.GatewayIdentification;
import com.calvoza.dcc.core.PortAdapter;
import com.calvoza.dcc.core.ProbedPortAdapter;

/**
 * Factory of Lenz gateways. No such gateway can be reached from this machine, so it recognises no
 * port.
 */
public class LenzGatewayFactory implements GatewayFactory {

    /**
     * Creates the factory.
     */
    public LenzGatewayFactory() {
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
