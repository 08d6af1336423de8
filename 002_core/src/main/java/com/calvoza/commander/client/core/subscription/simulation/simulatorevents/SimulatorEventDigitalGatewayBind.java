/*
 * Pairs a DigitalGateway with a Gateway under the DIGITAL_GATEWAY_BIND type passed to the
 * superclass constructor first. Neither field has a setter, so the getters return the pair given
 * at construction. A handler that later receives the unbind event gets only the DigitalGateway, so
 * it must have kept the Gateway from this event.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.Gateway;

/**
 * Event published when a DigitalGateway is bound to a Gateway. Both references are set
 * once and never null-checked, so listeners must handle null.
 */
public class SimulatorEventDigitalGatewayBind extends SimulatorEvent {
    private DigitalGateway digitalGateway;
    private Gateway gateway;

    public SimulatorEventDigitalGatewayBind(DigitalGateway digitalGateway, Gateway gateway) {
        super(SimulatorEventType.DIGITAL_GATEWAY_BIND);
        this.digitalGateway = digitalGateway;
        this.gateway = gateway;
    }

    public DigitalGateway getDigitalGateway() {
        return digitalGateway;
    }

    public Gateway getGateway() {
        return gateway;
    }
}
