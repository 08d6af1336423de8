// Stand-in for the maker's DCC library (com.calvoza.dcc.core): one measure of a track driver sensor.
package com.calvoza.dcc.core;

/**
 * One measure taken by a track driver sensor: when, and the value.
 */
public class TrackDriverMeasure {

    private final long timestamp;
    private final float value;

    /**
     * Creates a measure.
     */
    public TrackDriverMeasure(long timestamp, float value) {
        this.timestamp = timestamp;
        this.value = value;
    }

    /**
     * Returns when the measure was taken, in milliseconds since the epoch.
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Returns the measured value.
     */
    public float getValue() {
        return value;
    }
}
