// Stand-in for the maker's DCC library (com.calvoza.dcc.core): A device inverting the polarity of track sections.
package com.calvoza.dcc.core;

/**
 * A device inverting the polarity of track sections.
 */
public interface TrackInverter extends Device {

    /**
     * Adds a listener told when the state of this device changes.
     */
    void addTrackInverterListener(TrackInverterListener listener);
}
