/*
 * Pairs a DigitalSpotController with a SpotController under the DIGITAL_SPOT_DRIVER_UNBIND type
 * passed to the superclass constructor first. With no setters, the getters return the pair given
 * at construction. Its fields mirror the bind event, so a handler can undo exactly the binding it
 * recorded from that event.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.SpotController;

/**
 * Event published when a DigitalSpotController is unbound from a SpotController. It carries the same
 * pair as the bind event, so listeners can match the two.
 */
public class SimulatorEventDigitalSpotDriverUnbind extends SimulatorEvent {
    /**
     * As in the bind event, the names say driver while the types are controllers.
     */
    private DigitalSpotController digitalSpotDriver;
    private SpotController spotDriver;

    public SimulatorEventDigitalSpotDriverUnbind(DigitalSpotController digitalSpotDriver, SpotController spotDriver) {
        super(SimulatorEventType.DIGITAL_SPOT_DRIVER_UNBIND);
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
