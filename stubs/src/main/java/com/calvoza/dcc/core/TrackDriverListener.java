// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a TrackDriver.
package com.calvoza.dcc.core;

/**
 * Told when the state of a TrackDriver changes.
 */
public interface TrackDriverListener {

    /**
     * Called after the state of the source changed.
     */
    void onTrackDriverStateChanged(TrackDriver source);
}
