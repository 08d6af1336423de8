// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): ways a decoder can be made to brake.
package com.calvoza.dcc.configuration;

/**
 * A way the track can make a decoder brake.
 */
public enum BrakingType {
    DC_BRAKING,
    ASYMMETRIC_DCC;
}
