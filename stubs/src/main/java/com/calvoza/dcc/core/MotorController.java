// Stand-in for the maker's DCC library (com.calvoza.dcc.core): A device driving motor channels.
package com.calvoza.dcc.core;

/**
 * A device driving motor channels.
 */
public interface MotorController extends Device {

    /**
     * Adds a listener told when the state of this device changes.
     */
    void addMotorControllerListener(MotorControllerListener listener);
}
