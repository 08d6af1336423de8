/*
 * Signals that the power supply of a given DigitalGateway is off. The POWER_SUPPLY_OFF type is
 * fixed in the constructor, and the gateway is stored without checks and exposed only through
 * getDigitalSystem.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;

public class SimulatorEventPowerSupplyOff extends SimulatorEvent {
    private DigitalGateway digitalSystem;

    public SimulatorEventPowerSupplyOff(DigitalGateway digitalSystem) {
        super(SimulatorEventType.POWER_SUPPLY_OFF);
        this.digitalSystem = digitalSystem;
    }

    public DigitalGateway getDigitalSystem() {
        return digitalSystem;
    }
}
