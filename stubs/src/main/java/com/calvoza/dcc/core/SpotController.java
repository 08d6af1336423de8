// Stand-in for the maker's DCC library (com.calvoza.dcc.core): A device driving spot lights.
package com.calvoza.dcc.core;

/**
 * A device driving spot lights.
 */
public interface SpotController extends Device {

    /**
     * Adds a listener told when the state of this device changes.
     */
    void addSpotControllerListener(SpotControllerListener listener);
}
