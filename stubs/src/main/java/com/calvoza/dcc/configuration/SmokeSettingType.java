// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): settings of a smoke unit.
package com.calvoza.dcc.configuration;

/**
 * A setting of a smoke unit.
 */
public enum SmokeSettingType {
    HEATER_POWER,
    FAN_SPEED;
}
