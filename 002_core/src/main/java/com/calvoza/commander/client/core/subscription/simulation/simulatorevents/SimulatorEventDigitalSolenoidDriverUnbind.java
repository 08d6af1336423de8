/*
 * Pairs a DigitalSolenoidController with a SolenoidController under the
 * DIGITAL_SOLENOID_DRIVER_UNBIND type, which goes to the superclass constructor before either
 * field is set. With no setters, the getters return the pair given at construction. Its fields
 * mirror the bind event, so a handler can undo exactly the binding it recorded from that event.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.SolenoidController;

/**
 * Event published when a DigitalSolenoidController is unbound from a SolenoidController. It carries the same
 * pair as the bind event, so listeners can match the two.
 */
public class SimulatorEventDigitalSolenoidDriverUnbind extends SimulatorEvent {
    /**
     * As in the bind event, the names say driver while the types are controllers.
     */
    private DigitalSolenoidController digitalSolenoidDriver;
    private SolenoidController solenoidDriver;

    public SimulatorEventDigitalSolenoidDriverUnbind(DigitalSolenoidController digitalSolenoidDriver, SolenoidController solenoidDriver) {
        super(SimulatorEventType.DIGITAL_SOLENOID_DRIVER_UNBIND);
        this.digitalSolenoidDriver = digitalSolenoidDriver;
        this.solenoidDriver = solenoidDriver;
    }

    public DigitalSolenoidController getDigitalSolenoidDriver() {
        return digitalSolenoidDriver;
    }

    public SolenoidController getSolenoidDriver() {
        return solenoidDriver;
    }
}
