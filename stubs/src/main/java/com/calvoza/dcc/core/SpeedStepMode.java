// Stand-in for the maker's DCC library (com.calvoza.dcc.core): speed step modes.
package com.calvoza.dcc.core;

/**
 * Speed step mode a decoder is driven with.
 */
public enum SpeedStepMode {
    UNKNOWN,
    NMRA_DCC_14,
    NMRA_DCC_28,
    NMRA_DCC_128;
}
