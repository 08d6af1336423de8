// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): analog operation options.
package com.calvoza.dcc.configuration;

/**
 * Analog operation a decoder can fall back to.
 */
public enum AnalogControlOption {
    ANALOG_DC,
    ANALOG_AC;
}
