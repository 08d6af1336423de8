/*
 * Pairs a DigitalLedController with a LedController under the DIGITAL_LED_DRIVER_UNBIND type
 * passed to the superclass constructor first. With no setters, the getters return the pair given
 * at construction. Its layout mirrors the bind event, so a handler can process both the same way.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalLedController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.LedController;

/**
 * Event published when a DigitalLedController is unbound from a LedController. It carries the same
 * pair as the bind event, so listeners can match the two.
 */
public class SimulatorEventDigitalLedDriverUnbind extends SimulatorEvent {
    /**
     * As in the bind event, the names say driver while the types are controllers.
     */
    private DigitalLedController digitalLedDriver;
    private LedController ledDriver;

    public SimulatorEventDigitalLedDriverUnbind(DigitalLedController digitalLedDriver, LedController ledDriver) {
        super(SimulatorEventType.DIGITAL_LED_DRIVER_UNBIND);
        this.digitalLedDriver = digitalLedDriver;
        this.ledDriver = ledDriver;
    }

    public DigitalLedController getDigitalLedDriver() {
        return digitalLedDriver;
    }

    public LedController getLedDriver() {
        return ledDriver;
    }
}
