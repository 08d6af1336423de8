// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): settings of a servo.
package com.calvoza.dcc.configuration;

/**
 * A setting of a servo.
 */
public enum ServoSettingType {
    MIN_POSITION,
    MAX_POSITION,
    SPEED;
}
