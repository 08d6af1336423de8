/*
 * Pairs a DigitalServoController with a ServoController under the DIGITAL_SERVO_DRIVER_UNBIND type
 * passed to the superclass constructor first. With no setters, the getters return the pair given
 * at construction. Its fields mirror the bind event, so a handler can undo exactly the binding it
 * recorded from that event.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalServoController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.ServoController;

/**
 * Event published when a DigitalServoController is unbound from a ServoController. It carries the same
 * pair as the bind event, so listeners can match the two.
 */
public class SimulatorEventDigitalServoDriverUnbind extends SimulatorEvent {
    /**
     * As in the bind event, the names say driver while the types are controllers.
     */
    private DigitalServoController digitalServoDriver;
    private ServoController servoDriver;

    public SimulatorEventDigitalServoDriverUnbind(DigitalServoController digitalServoDriver, ServoController servoDriver) {
        super(SimulatorEventType.DIGITAL_SERVO_DRIVER_UNBIND);
        this.digitalServoDriver = digitalServoDriver;
        this.servoDriver = servoDriver;
    }

    public DigitalServoController getDigitalServoDriver() {
        return digitalServoDriver;
    }

    public ServoController getServoDriver() {
        return servoDriver;
    }
}
