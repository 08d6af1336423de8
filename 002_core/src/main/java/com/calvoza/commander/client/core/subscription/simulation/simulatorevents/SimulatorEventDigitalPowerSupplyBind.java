/*
 * Pairs a DigitalPowerSupply with a PowerSupply under the DIGITAL_POWER_SUPPLY_BIND type passed to
 * the superclass constructor first. Neither field has a setter, so both getters return the pair
 * given at construction. A handler that dispatches on the event type casts to this class to read
 * the two sides of the binding.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.PowerSupply;

/**
 * Event published when a DigitalPowerSupply is bound to a PowerSupply. Both references are set
 * once and never null-checked, so listeners must handle null.
 */
public class SimulatorEventDigitalPowerSupplyBind extends SimulatorEvent {
    private DigitalPowerSupply digitalPowerSupply;
    private PowerSupply powerSupply;

    public SimulatorEventDigitalPowerSupplyBind(DigitalPowerSupply digitalPowerSupply, PowerSupply powerSupply) {
        super(SimulatorEventType.DIGITAL_POWER_SUPPLY_BIND);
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
