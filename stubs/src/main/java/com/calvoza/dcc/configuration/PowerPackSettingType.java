// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): settings of a power pack (energy store).
package com.calvoza.dcc.configuration;

/**
 * A setting of a power pack (energy store).
 */
public enum PowerPackSettingType {
    HOLD_TIME;
}
