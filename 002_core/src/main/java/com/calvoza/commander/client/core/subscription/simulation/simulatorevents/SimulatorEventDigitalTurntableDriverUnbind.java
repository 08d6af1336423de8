/*
 * Counterpart of the turntable bind event, typed DIGITAL_TURNTABLE_DRIVER_UNBIND. It stores a
 * DigitalTurntableController and a TurntableController once in the constructor and exposes them
 * only through the getters.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.TurntableController;

public class SimulatorEventDigitalTurntableDriverUnbind extends SimulatorEvent {
    private DigitalTurntableController digitalTurntableDriver;
    private TurntableController turntableDriver;

    /**
     * Both references are kept exactly as passed, null included, so any consumer reading them must
     * cope with absent controllers.
     */
    public SimulatorEventDigitalTurntableDriverUnbind(DigitalTurntableController digitalTurntableDriver, TurntableController turntableDriver) {
        super(SimulatorEventType.DIGITAL_TURNTABLE_DRIVER_UNBIND);
        this.digitalTurntableDriver = digitalTurntableDriver;
        this.turntableDriver = turntableDriver;
    }

    public DigitalTurntableController getDigitalTurntableDriver() {
        return digitalTurntableDriver;
    }

    public TurntableController getTurntableDriver() {
        return turntableDriver;
    }
}
