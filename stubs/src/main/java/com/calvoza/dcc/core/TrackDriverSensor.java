// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a sensor of a track driver.
package com.calvoza.dcc.core;

import java.util.List;

/**
 * A sensor measuring a quantity of a track driver over time.
 */
public interface TrackDriverSensor {

    /**
     * Returns the measures taken, oldest first.
     */
    List<TrackDriverMeasure> getPoints();

    /**
     * Adds a listener told when a measure is taken.
     */
    void addTrackDriverSensorListener(TrackDriverSensorListener listener);
}
