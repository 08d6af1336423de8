// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a LedController.
package com.calvoza.dcc.core;

/**
 * Told when the state of a LedController changes.
 */
public interface LedControllerListener {

    /**
     * Called after the state of the source changed.
     */
    void onLedControllerStateChanged(LedController source);
}
