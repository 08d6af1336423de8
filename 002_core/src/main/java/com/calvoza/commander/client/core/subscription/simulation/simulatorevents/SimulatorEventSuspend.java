/*
 * Simulator event with no payload, whose only state is the SUSPEND type that its constructor hands
 * to the superclass.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;

public class SimulatorEventSuspend extends SimulatorEvent {

    public SimulatorEventSuspend() {
        super(SimulatorEventType.SUSPEND);
    }
}
