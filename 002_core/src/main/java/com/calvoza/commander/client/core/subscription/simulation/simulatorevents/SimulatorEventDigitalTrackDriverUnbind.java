/*
 * Mirrors the bind event under the DIGITAL_TRACK_DRIVER_UNBIND type. It holds the same
 * DigitalTrackDriver and TrackDriver pair, set once in the constructor and only read afterwards,
 * since the class has no setter.
 */
package com.calvoza.commander.client.core.subscription.simulation.simulatorevents;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorEventType;
import com.calvoza.dcc.core.TrackDriver;

public class SimulatorEventDigitalTrackDriverUnbind extends SimulatorEvent {
    private DigitalTrackDriver digitalTrackDriver;
    private TrackDriver trackDriver;

    /**
     * Both arguments are stored as given without null checks, so readers must handle a missing
     * driver themselves.
     */
    public SimulatorEventDigitalTrackDriverUnbind(DigitalTrackDriver digitalTrackDriver, TrackDriver trackDriver) {
        super(SimulatorEventType.DIGITAL_TRACK_DRIVER_UNBIND);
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
