/*
 * Pairs a DigitalLedController with a LedController under the DIGITAL_LED_DRIVER_BIND type passed
 * to the superclass constructor first. Neither field has a setter, so the getters return the pair
 * given at construction. A handler that dispatches on the event type casts to this class to read
 * both sides.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalLedController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.LedController;

/**
 * Event published when a DigitalLedController is bound to a LedController. Both references are set
 * once and never null-checked, so listeners must handle null.
 */
public class SimulatorEventDigitalLedDriverBind extends SimulatorEvent {
    /**
     * Fields and getters say LED driver while the types are LED controllers; callers use the names
     * as given.
     */
    private DigitalLedController digitalLedDriver;
    private LedController ledDriver;

    public SimulatorEventDigitalLedDriverBind(DigitalLedController digitalLedDriver, LedController ledDriver) {
        super(SimulatorEventType.DIGITAL_LED_DRIVER_BIND);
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
