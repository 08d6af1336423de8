/*
 * Carries one SimulatorController and passes the ADD_CONTROLLER type to the superclass before
 * storing it. No setter exists, so getController always returns the controller given at
 * construction. A consumer that dispatches on the event type can cast to this class to reach the
 * controller.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.simulation.SimulatorController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;

/**
 * Event queued when a controller is to be added to the simulator. The reference is stored
 * without a null check.
 */
public class SimulatorEventAddController extends SimulatorEvent {
    private SimulatorController controller;

    public SimulatorEventAddController(SimulatorController controller) {
        super(SimulatorEventType.ADD_CONTROLLER);
        this.controller = controller;
    }

    public SimulatorController getController() {
        return controller;
    }
}
