/*
 * Pairs a DigitalServoController with a ServoController under the DIGITAL_SERVO_DRIVER_BIND type
 * passed to the superclass constructor first. Neither field has a setter, so the getters return
 * the pair given at construction. A handler that dispatches on the event type casts to this class
 * to read both sides of the binding.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalServoController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.ServoController;

/**
 * Event published when a DigitalServoController is bound to a ServoController. Both references are set
 * once and never null-checked, so listeners must handle null.
 */
public class SimulatorEventDigitalServoDriverBind extends SimulatorEvent {
    /**
     * Fields and getters say servo driver while the types are servo controllers; callers use the
     * names as given.
     */
    private DigitalServoController digitalServoDriver;
    private ServoController servoDriver;

    public SimulatorEventDigitalServoDriverBind(DigitalServoController digitalServoDriver, ServoController servoDriver) {
        super(SimulatorEventType.DIGITAL_SERVO_DRIVER_BIND);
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
