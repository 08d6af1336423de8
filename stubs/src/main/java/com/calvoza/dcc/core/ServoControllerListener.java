// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a ServoController.
package com.calvoza.dcc.core;

/**
 * Told when the state of a ServoController changes.
 */
public interface ServoControllerListener {

    /**
     * Called after the state of the source changed.
     */
    void onServoControllerStateChanged(ServoController source);
}
