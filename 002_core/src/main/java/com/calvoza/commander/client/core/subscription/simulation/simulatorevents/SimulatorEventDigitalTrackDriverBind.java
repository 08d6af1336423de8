/*
 * Carries a DigitalTrackDriver and a TrackDriver under the DIGITAL_TRACK_DRIVER_BIND type. Both
 * are set once in the constructor and only read afterwards, as the class has no setter.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.TrackDriver;

public class SimulatorEventDigitalTrackDriverBind extends SimulatorEvent {
    private DigitalTrackDriver digitalTrackDriver;
    private TrackDriver trackDriver;

    /**
     * Neither argument is checked, so a null reaches whoever reads the event through its getters.
     */
    public SimulatorEventDigitalTrackDriverBind(DigitalTrackDriver digitalTrackDriver, TrackDriver trackDriver) {
        super(SimulatorEventType.DIGITAL_TRACK_DRIVER_BIND);
        this.digitalTrackDriver = digitalTrackDriver;
        this.trackDriver = trackDriver;
    }

    public DigitalTrackDriver getDigitalTrackDriver() {
        return digitalTrackDriver;
    }

    public TrackDriver getTrackDriver() {
        return trackDriver;
    }
}
