// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a TrackDriverSensor.
package com.calvoza.dcc.core;

/**
 * Told when the state of a TrackDriverSensor changes.
 */
public interface TrackDriverSensorListener {

    /**
     * Called after the state of the source changed.
     */
    void onTrackDriverSensorStateChanged(TrackDriverSensor source);
}
