// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): measured electrical quantities.
package com.calvoza.dcc.configuration;

/**
 * Electrical quantity a sensor measures. Stored by ordinal: keep the order.
 */
public enum ElectricalParameter {
    VOLTAGE,
    CURRENT;
}
