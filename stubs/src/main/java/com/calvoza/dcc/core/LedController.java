// Stand-in for the maker's DCC library (com.calvoza.dcc.core): A device driving LED channels.
package com.calvoza.dcc.core;

/**
 * A device driving LED channels.
 */
public interface LedController extends Device {

    /**
     * Adds a listener told when the state of this device changes.
     */
    void addLedControllerListener(LedControllerListener listener);
}
