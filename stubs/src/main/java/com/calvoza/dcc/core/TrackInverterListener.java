// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a TrackInverter.
package com.calvoza.dcc.core;

/**
 * Told when the state of a TrackInverter changes.
 */
public interface TrackInverterListener {

    /**
     * Called after the state of the source changed.
     */
    void onTrackInverterStateChanged(TrackInverter source);
}
