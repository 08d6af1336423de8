// Stand-in for the maker's DCC library (com.calvoza.dcc.core): kind of bus.
package com.calvoza.dcc.core;

/**
 * Kind of a bus of a gateway.
 */
public enum BusType {
    INTERNAL;
}
