// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): logical states a function mapping can switch.
package com.calvoza.dcc.configuration;

/**
 * A logical state of the decoder a function mapping can switch or test.
 */
public enum LogicalStateIdentifier {
    SHUNTING_MODE,
    MOMENTUM_OFF;
}
