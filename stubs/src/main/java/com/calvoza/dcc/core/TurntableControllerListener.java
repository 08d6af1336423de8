// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a TurntableController.
package com.calvoza.dcc.core;

/**
 * Told when the state of a TurntableController changes.
 */
public interface TurntableControllerListener {

    /**
     * Called after the state of the source changed.
     */
    void onTurntableControllerStateChanged(TurntableController source);
}
