// Stand-in for the maker's DCC library (com.calvoza.dcc.core): maker of a gateway.
package com.calvoza.dcc.core;

/**
 * Maker of a gateway.
 */
public enum DigitalSystemManufacturer {
    CALVOZA,
    DIGIKEIJS,
    LENZ,
    ROCO;
}
