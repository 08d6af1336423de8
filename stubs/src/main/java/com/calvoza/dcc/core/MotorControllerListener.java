// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a MotorController.
package com.calvoza.dcc.core;

/**
 * Told when the state of a MotorController changes.
 */
public interface MotorControllerListener {

    /**
     * Called after the state of the source changed.
     */
    void onMotorControllerStateChanged(MotorController source);
}
