// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): decoder sensor inputs.
package com.calvoza.dcc.configuration;

/**
 * A sensor input of the decoder a function mapping can test.
 */
public enum SensorType {
    INPUT_1,
    INPUT_2;
}
