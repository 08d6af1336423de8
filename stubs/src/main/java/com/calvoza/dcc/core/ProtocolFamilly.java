// Stand-in for the maker's DCC library (com.calvoza.dcc.core): protocol family of a gateway.
package com.calvoza.dcc.core;

/**
 * Protocol family a gateway speaks.
 */
public enum ProtocolFamilly {
    NATIVE;
}
