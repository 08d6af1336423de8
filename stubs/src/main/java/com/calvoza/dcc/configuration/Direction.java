// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): direction of travel.
package com.calvoza.dcc.configuration;

/**
 * Direction of travel.
 */
public enum Direction {
    FORWARD,
    BACKWARD;
}
