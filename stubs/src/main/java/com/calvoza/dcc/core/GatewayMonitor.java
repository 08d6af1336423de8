// Stand-in for the maker's DCC library (com.calvoza.dcc.core): watches a gateway.
package com.calvoza.dcc.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Watches a gateway. The gateways of this library report their own disconnection to their
 * listeners, so starting the monitor only logs it.
 */
public class GatewayMonitor {

    private static final Logger LOGGER = LoggerFactory.getLogger(GatewayMonitor.class);

    /**
     * Creates a monitor watching nothing yet.
     */
    public GatewayMonitor() {
    }

    /**
     * Starts watching the gateway.
     */
    public void start(Gateway gateway) {
        LOGGER.debug("Monitoring gateway {}", gateway.getIdentification().getDesignation());
    }
}
