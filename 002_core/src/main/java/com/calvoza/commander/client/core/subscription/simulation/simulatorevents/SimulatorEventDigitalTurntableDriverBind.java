/*
 * Pairs a DigitalTurntableController with a TurntableController under the
 * DIGITAL_TURNTABLE_DRIVER_BIND type. The constructor fixes the type through the superclass and
 * stores both references, which only the getters read afterwards.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.TurntableController;

public class SimulatorEventDigitalTurntableDriverBind extends SimulatorEvent {
    private DigitalTurntableController digitalTurntableDriver;
    private TurntableController turntableDriver;

    /**
     * No null checks are made, so whichever references are passed in come back unchanged from the
     * two getters.
     */
    public SimulatorEventDigitalTurntableDriverBind(DigitalTurntableController digitalTurntableDriver, TurntableController turntableDriver) {
        super(SimulatorEventType.DIGITAL_TURNTABLE_DRIVER_BIND);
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
