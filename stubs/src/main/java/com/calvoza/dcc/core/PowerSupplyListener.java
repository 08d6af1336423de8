// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a power supply.
package com.calvoza.dcc.core;

import java.util.EnumSet;

/**
 * Told when the state of a power supply changes.
 */
public interface PowerSupplyListener {

    /**
     * Called after the state of the source changed; the set is a copy of the new state.
     */
    void onPowerSupplyStateChanged(PowerSupply source, EnumSet<PowerSupplyState> state);
}
