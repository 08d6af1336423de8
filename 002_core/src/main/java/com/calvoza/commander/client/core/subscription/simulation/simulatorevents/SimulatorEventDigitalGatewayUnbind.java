/*
 * Carries a single DigitalGateway under the DIGITAL_GATEWAY_UNBIND type. Unlike the other unbind
 * events, it has no counterpart to compare with, so a handler must find the Gateway it paired with
 * this DigitalGateway from its own records.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;

/**
 * Event published when a DigitalGateway is unbound. Only the project side is carried; the
 * reference is stored without a null check.
 */
public class SimulatorEventDigitalGatewayUnbind extends SimulatorEvent {
    private DigitalGateway digitalGateway;

    public SimulatorEventDigitalGatewayUnbind(DigitalGateway digitalGateway) {
        super(SimulatorEventType.DIGITAL_GATEWAY_UNBIND);
        this.digitalGateway = digitalGateway;
    }

    public DigitalGateway getDigitalGateway() {
        return digitalGateway;
    }
}
