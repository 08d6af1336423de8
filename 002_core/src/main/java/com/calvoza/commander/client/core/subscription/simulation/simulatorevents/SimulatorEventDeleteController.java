/*
 * Carries one SimulatorController and passes the DELETE_CONTROLLER type to the superclass before
 * storing it. No setter exists, so getController always returns the controller given at
 * construction. A consumer that dispatches on the event type casts to this class to reach the
 * controller to remove.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.simulation.SimulatorController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;

/**
 * Event queued when a controller is to be deleted from the simulator. The reference is stored
 * without a null check.
 */
public class SimulatorEventDeleteController extends SimulatorEvent {
    private SimulatorController controller;

    public SimulatorEventDeleteController(SimulatorController controller) {
        super(SimulatorEventType.DELETE_CONTROLLER);
        this.controller = controller;
    }

    public SimulatorController getController() {
        return controller;
    }
}
