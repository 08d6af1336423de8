/*
 * Simulator event with no payload: its only content is the EMERGENCY_STOP type handed to the
 * superclass, so any instance signals the same thing.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;

public class SimulatorEventEmergencyStop extends SimulatorEvent {
    public SimulatorEventEmergencyStop() {
        super(SimulatorEventType.EMERGENCY_STOP);
    }
}
