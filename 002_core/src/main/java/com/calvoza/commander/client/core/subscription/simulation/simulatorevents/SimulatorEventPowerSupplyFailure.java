/*
 * Reports a power supply failure for one DigitalGateway. The constructor tags the event
 * POWER_SUPPLY_FAILURE and keeps the gateway, which getDigitalSystem returns unchanged, null
 * included, since nothing validates it.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;

public class SimulatorEventPowerSupplyFailure extends SimulatorEvent {
    private DigitalGateway digitalSystem;

    public SimulatorEventPowerSupplyFailure(DigitalGateway digitalSystem) {
        super(SimulatorEventType.POWER_SUPPLY_FAILURE);
        this.digitalSystem = digitalSystem;
    }

    public DigitalGateway getDigitalSystem() {
        return digitalSystem;
    }
}
