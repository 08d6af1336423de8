// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a PowerSupplySensor.
package com.calvoza.dcc.core;

/**
 * Told when the state of a PowerSupplySensor changes.
 */
public interface PowerSupplySensorListener {

    /**
     * Called after the state of the source changed.
     */
    void onPowerSupplySensorStateChanged(PowerSupplySensor source);
}
