// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a sensor of a power supply.
package com.calvoza.dcc.core;

import com.calvoza.dcc.configuration.ElectricalParameter;

/**
 * A sensor measuring the output of a power supply.
 */
public interface PowerSupplySensor {

    /**
     * Returns the quantity measured.
     */
    ElectricalParameter getTargetValue();

    /**
     * Returns the last measure (volts or amperes), or null when none was taken.
     */
    Float getMeasure();

    /**
     * Adds a listener told when the measure changes.
     */
    void addPowerSupplySensorListener(PowerSupplySensorListener listener);
}
