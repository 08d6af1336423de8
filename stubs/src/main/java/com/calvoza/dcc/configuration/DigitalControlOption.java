// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): digital operation options.
package com.calvoza.dcc.configuration;

/**
 * Options of digital operation.
 */
public enum DigitalControlOption {
    REVERSED_DIRECTION;
}
