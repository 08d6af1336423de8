/*
 * Pairs a DigitalSolenoidController with a SolenoidController under the
 * DIGITAL_SOLENOID_DRIVER_BIND type, which goes to the superclass constructor before either field
 * is set. Neither field has a setter, so the getters return the pair given at construction. A
 * handler that dispatches on the event type casts to this class to read both sides of the binding.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.SolenoidController;

/**
 * Event published when a DigitalSolenoidController is bound to a SolenoidController. Both references are set
 * once and never null-checked, so listeners must handle null.
 */
public class SimulatorEventDigitalSolenoidDriverBind extends SimulatorEvent {
    /**
     * Fields and getters say solenoid driver while the types are solenoid controllers; callers use
     * the names as given.
     */
    private DigitalSolenoidController digitalSolenoidDriver;
    private SolenoidController solenoidDriver;

    public SimulatorEventDigitalSolenoidDriverBind(DigitalSolenoidController digitalSolenoidDriver, SolenoidController solenoidDriver) {
        super(SimulatorEventType.DIGITAL_SOLENOID_DRIVER_BIND);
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
