// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): settings of an electric coupler.
package com.calvoza.dcc.configuration;

/**
 * A setting of an electric coupler.
 */
public enum CouplerSettingType {
    PUSH_TIME,
    HOLD_POWER;
}
