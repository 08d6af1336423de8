// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a TrackSensor.
package com.calvoza.dcc.core;

/**
 * Told when the state of a TrackSensor changes.
 */
public interface TrackSensorListener {

    /**
     * Called after the state of the source changed.
     */
    void onTrackSensorStateChanged(TrackSensor source);
}
