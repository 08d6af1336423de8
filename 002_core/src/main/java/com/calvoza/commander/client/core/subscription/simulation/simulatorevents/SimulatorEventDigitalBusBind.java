/*
 * Pairs a DigitalBus with a Bus under the DIGITAL_BUS_BIND type passed to the superclass
 * constructor first. Neither field has a setter, so both getters return the pair given at
 * construction. A handler that dispatches on the event type casts to this class to read the
 * binding.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalBus;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.Bus;

/**
 * Event published when a DigitalBus is bound to a Bus. Both references are set
 * once and never null-checked, so listeners must handle null.
 */
public class SimulatorEventDigitalBusBind extends SimulatorEvent {
    private DigitalBus digitalBus;
    private Bus bus;

    public SimulatorEventDigitalBusBind(DigitalBus digitalBus, Bus bus) {
        super(SimulatorEventType.DIGITAL_BUS_BIND);
        this.digitalBus = digitalBus;
        this.bus = bus;
    }

    public DigitalBus getDigitalBus() {
        return digitalBus;
    }

    public Bus getBus() {
        return bus;
    }
}
