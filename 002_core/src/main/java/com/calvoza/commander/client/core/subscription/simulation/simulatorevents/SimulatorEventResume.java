/*
 * Simulator event with no arguments that carries nothing but the RESUME type, which the
 * constructor passes to the superclass.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;

public class SimulatorEventResume extends SimulatorEvent {

    public SimulatorEventResume() {
        super(SimulatorEventType.RESUME);
    }
}
