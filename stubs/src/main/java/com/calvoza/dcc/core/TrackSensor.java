// Stand-in for the maker's DCC library (com.calvoza.dcc.core): A device sensing occupancy of track sections.
package com.calvoza.dcc.core;

/**
 * A device sensing occupancy of track sections.
 */
public interface TrackSensor extends Device {

    /**
     * Adds a listener told when the state of this device changes.
     */
    void addTrackSensorListener(TrackSensorListener listener);
}
