// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): when a light output is lit.
package com.calvoza.dcc.configuration;

/**
 * When a light output is lit.
 */
public enum LightMode {
    ALWAYS,
    FORWARD,
    BACKWARD;
}
