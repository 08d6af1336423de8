// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): settings of a pantograph.
package com.calvoza.dcc.configuration;

/**
 * A setting of a pantograph.
 */
public enum PantographSettingType {
    RAISE_TIME,
    LOWER_TIME;
}
