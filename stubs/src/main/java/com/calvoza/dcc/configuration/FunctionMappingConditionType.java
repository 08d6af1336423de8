// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): kinds of function mapping condition.
package com.calvoza.dcc.configuration;

/**
 * What a function mapping condition tests.
 */
public enum FunctionMappingConditionType {
    AND,
    OR,
    XOR,
    NOT,
    KEY_CHECK,
    STATE_CHECK,
    DIRECTION_CHECK,
    SENSOR_CHECK;
}
