/*
 * Pairs a DigitalPowerSupply with a PowerSupply under the DIGITAL_POWER_SUPPLY_UNBIND type passed
 * to the superclass constructor first. With no setters, the getters return the pair given at
 * construction. Its fields mirror the bind event, so a handler can undo exactly the binding it
 * recorded from that event.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.PowerSupply;

/**
 * Event published when a DigitalPowerSupply is unbound from a PowerSupply. It carries the same
 * pair as the bind event, so listeners can match the two.
 */
public class SimulatorEventDigitalPowerSupplyUnbind extends SimulatorEvent {
    private DigitalPowerSupply digitalPowerSupply;
    private PowerSupply powerSupply;

    public SimulatorEventDigitalPowerSupplyUnbind(DigitalPowerSupply digitalPowerSupply, PowerSupply powerSupply) {
        super(SimulatorEventType.DIGITAL_POWER_SUPPLY_UNBIND);
        this.digitalPowerSupply = digitalPowerSupply;
        this.powerSupply = powerSupply;
    }

    public DigitalPowerSupply getDigitalPowerSupply() {
        return digitalPowerSupply;
    }

    public PowerSupply getPowerSupply() {
        return powerSupply;
    }
}
