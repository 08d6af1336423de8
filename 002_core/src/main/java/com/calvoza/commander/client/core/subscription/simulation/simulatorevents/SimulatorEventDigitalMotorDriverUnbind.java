/*
 * Pairs a DigitalMotorController with a MotorController under the DIGITAL_MOTOR_DRIVER_UNBIND type
 * passed to the superclass constructor first. With no setters, the getters return the pair given
 * at construction. Its fields mirror the bind event, so a handler can undo exactly the binding it
 * recorded from that event.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.MotorController;

/**
 * Event published when a DigitalMotorController is unbound from a MotorController. It carries the same
 * pair as the bind event, so listeners can match the two.
 */
public class SimulatorEventDigitalMotorDriverUnbind extends SimulatorEvent {
    /**
     * As in the bind event, the names say driver while the types are controllers.
     */
    private DigitalMotorController digitalMotorDriver;
    private MotorController motorDriver;

    public SimulatorEventDigitalMotorDriverUnbind(DigitalMotorController digitalMotorDriver, MotorController motorDriver) {
        super(SimulatorEventType.DIGITAL_MOTOR_DRIVER_UNBIND);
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
