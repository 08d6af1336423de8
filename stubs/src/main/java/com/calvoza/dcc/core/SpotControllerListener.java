// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a SpotController.
package com.calvoza.dcc.core;

/**
 * Told when the state of a SpotController changes.
 */
public interface SpotControllerListener {

    /**
     * Called after the state of the source changed.
     */
    void onSpotControllerStateChanged(SpotController source);
}
