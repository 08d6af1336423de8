// Stand-in for the maker's DCC library (com.calvoza.dcc.core): state flags of a power supply.
package com.calvoza.dcc.core;

/**
 * State flags of a power supply: ON while it feeds its output, plus the faults it reports.
 */
public enum PowerSupplyState {
    ON,
    VOLTAGE_FAULT,
    ELECTRONIC_FAULT,
    PEAK_OVERLOAD,
    AVERAGE_OVERLOAD;
}
