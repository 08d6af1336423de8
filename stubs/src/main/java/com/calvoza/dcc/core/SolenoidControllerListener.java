// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a SolenoidController.
package com.calvoza.dcc.core;

/**
 * Told when the state of a SolenoidController changes.
 */
public interface SolenoidControllerListener {

    /**
     * Called after the state of the source changed.
     */
    void onSolenoidControllerStateChanged(SolenoidController source);
}
