/*
 * Pairs a DigitalTrackSensor with a TrackSensor under the DIGITAL_BACK_SIGNALING_DRIVER_BIND type,
 * which goes to the superclass constructor before either field is set. Neither field has a setter,
 * so the getters return the pair given at construction. A handler that dispatches on the event
 * type casts to this class to read both sides.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensor;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.TrackSensor;

/**
 * Event published when a DigitalTrackSensor is bound to a TrackSensor. Both references are set
 * once and never null-checked, so listeners must handle null.
 */
public class SimulatorEventDigitalBackSignalingDriverBind extends SimulatorEvent {
    /**
     * The field and getter names say back-signaling driver, while the types are DigitalTrackSensor
     * and TrackSensor; callers must use the names as given.
     */
    private DigitalTrackSensor digitalBackSignalingDriver;
    private TrackSensor backSignalingDriver;

    public SimulatorEventDigitalBackSignalingDriverBind(DigitalTrackSensor digitalBackSignalingDriver, TrackSensor backSignalingDriver) {
        super(SimulatorEventType.DIGITAL_BACK_SIGNALING_DRIVER_BIND);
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
