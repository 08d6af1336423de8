/*
 * Pairs a DigitalBus with a Bus under the DIGITAL_BUS_UNBIND type passed to the superclass
 * constructor first. With no setters, the getters return the pair given at construction. The
 * fields mirror the bind event, so a handler can undo exactly the binding it recorded earlier.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalBus;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.Bus;

/**
 * Event published when a DigitalBus is unbound from a Bus. It carries the same
 * pair as the bind event, so listeners can match the two.
 */
public class SimulatorEventDigitalBusUnbind extends SimulatorEvent {
    private DigitalBus digitalBus;
    private Bus bus;

    public SimulatorEventDigitalBusUnbind(DigitalBus digitalBus, Bus bus) {
        super(SimulatorEventType.DIGITAL_BUS_UNBIND);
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
