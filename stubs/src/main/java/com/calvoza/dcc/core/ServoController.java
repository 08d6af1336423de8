// Stand-in for the maker's DCC library (com.calvoza.dcc.core): A device driving servo channels.
package com.calvoza.dcc.core;

/**
 * A device driving servo channels.
 */
public interface ServoController extends Device {

    /**
     * Adds a listener told when the state of this device changes.
     */
    void addServoControllerListener(ServoControllerListener listener);
}
