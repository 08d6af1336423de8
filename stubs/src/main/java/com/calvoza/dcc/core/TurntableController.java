// Stand-in for the maker's DCC library (com.calvoza.dcc.core): A device driving a turntable.
package com.calvoza.dcc.core;

/**
 * A device driving a turntable.
 */
public interface TurntableController extends Device {

    /**
     * Adds a listener told when the state of this device changes.
     */
    void addTurntableControllerListener(TurntableControllerListener listener);
}
