/*
 * Pairs a DigitalSpotController with a SpotController under the DIGITAL_SPOT_DRIVER_BIND type
 * passed to the superclass constructor first. Neither field has a setter, so the getters return
 * the pair given at construction. A handler that dispatches on the event type casts to this class
 * to read both sides of the binding.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.SpotController;

/**
 * Event published when a DigitalSpotController is bound to a SpotController. Both references are set
 * once and never null-checked, so listeners must handle null.
 */
public class SimulatorEventDigitalSpotDriverBind extends SimulatorEvent {
    /**
     * Fields and getters say spot driver while the types are spot controllers; callers use the
     * names as given.
     */
    private DigitalSpotController digitalSpotDriver;
    private SpotController spotDriver;

    public SimulatorEventDigitalSpotDriverBind(DigitalSpotController digitalSpotDriver, SpotController spotDriver) {
        super(SimulatorEventType.DIGITAL_SPOT_DRIVER_BIND);
        this.digitalSpotDriver = digitalSpotDriver;
        this.spotDriver = spotDriver;
    }

    public DigitalSpotController getDigitalSpotDriver() {
        return digitalSpotDriver;
    }

    public SpotController getSpotDriver() {
        return spotDriver;
    }
}
