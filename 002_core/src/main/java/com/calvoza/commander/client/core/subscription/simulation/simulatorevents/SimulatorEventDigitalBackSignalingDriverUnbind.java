/*
 * Pairs a DigitalTrackSensor with a TrackSensor under the DIGITAL_BACK_SIGNALING_DRIVER_UNBIND
 * type, which goes to the superclass constructor before either field is set. There are no setters,
 * so the getters return the pair given at construction. The field layout matches the bind event,
 * so one handler can treat both types alike.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensor;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.TrackSensor;

/**
 * Event published when a DigitalTrackSensor is unbound from a TrackSensor. It carries the same
 * pair as the bind event, so listeners can match the two.
 */
public class SimulatorEventDigitalBackSignalingDriverUnbind extends SimulatorEvent {
    /**
     * As in the bind event, the names say back-signaling driver while the types are track sensors.
     */
    private DigitalTrackSensor digitalBackSignalingDriver;
    private TrackSensor backSignalingDriver;

    public SimulatorEventDigitalBackSignalingDriverUnbind(DigitalTrackSensor digitalBackSignalingDriver, TrackSensor backSignalingDriver) {
        super(SimulatorEventType.DIGITAL_BACK_SIGNALING_DRIVER_UNBIND);
        this.digitalBackSignalingDriver = digitalBackSignalingDriver;
        this.backSignalingDriver = backSignalingDriver;
    }

    public DigitalTrackSensor getDigitalBackSignalingDriver() {
        return digitalBackSignalingDriver;
    }

    public TrackSensor getBackSignalingDriver() {
        return backSignalingDriver;
    }
}
