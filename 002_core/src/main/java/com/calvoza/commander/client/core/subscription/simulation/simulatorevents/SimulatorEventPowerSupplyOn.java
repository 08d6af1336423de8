/*
 * Signals that power is switched on for a DigitalGateway, typed POWER_SUPPLY_ON. The gateway
 * reference is stored once without checks and returned as is by getDigitalSystem, with no setter
 * to replace it.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;

public class SimulatorEventPowerSupplyOn extends SimulatorEvent {
    private DigitalGateway digitalSystem;

    public SimulatorEventPowerSupplyOn(DigitalGateway digitalSystem) {
        super(SimulatorEventType.POWER_SUPPLY_ON);
        this.digitalSystem = digitalSystem;
    }

    public DigitalGateway getDigitalSystem() {
        return digitalSystem;
    }
}
