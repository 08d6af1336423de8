// Stand-in for the maker's DCC library (com.calvoza.dcc.core): kind of port adapter.
package com.calvoza.dcc.core;

/**
 * Kind of a port adapter.
 */
public enum PortAdapterType {
    NETWORK,
    USB;
}
