/*
 * Pairs a DigitalMotorController with a MotorController under the DIGITAL_MOTOR_DRIVER_BIND type
 * passed to the superclass constructor first. Neither field has a setter, so the getters return
 * the pair given at construction. A handler that dispatches on the event type casts to this class
 * to read both sides of the binding.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.MotorController;

/**
 * Event published when a DigitalMotorController is bound to a MotorController. Both references are set
 * once and never null-checked, so listeners must handle null.
 */
public class SimulatorEventDigitalMotorDriverBind extends SimulatorEvent {
    /**
     * Fields and getters say motor driver while the types are motor controllers; callers use the
     * names as given.
     */
    private DigitalMotorController digitalMotorDriver;
    private MotorController motorDriver;

    public SimulatorEventDigitalMotorDriverBind(DigitalMotorController digitalMotorDriver, MotorController motorDriver) {
        super(SimulatorEventType.DIGITAL_MOTOR_DRIVER_BIND);
        this.digitalMotorDriver = digitalMotorDriver;
        this.motorDriver = motorDriver;
    }

    public DigitalMotorController getDigitalMotorDriver() {
        return digitalMotorDriver;
    }

    public MotorController getMotorDriver() {
        return motorDriver;
    }
}
