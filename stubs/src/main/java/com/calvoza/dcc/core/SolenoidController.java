// Stand-in for the maker's DCC library (com.calvoza.dcc.core): A device driving solenoid channels.
package com.calvoza.dcc.core;

/**
 * A device driving solenoid channels.
 */
public interface SolenoidController extends Device {

    /**
     * Adds a listener told when the state of this device changes.
     */
    void addSolenoidControllerListener(SolenoidControllerListener listener);
}
