// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): settings of a fan.
package com.calvoza.dcc.configuration;

/**
 * A setting of a fan.
 */
public enum FanSettingType {
    SPEED;
}
