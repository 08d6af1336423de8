// Stand-in for the maker's DCC library (com.calvoza.dcc.core): kind of programmer operation.
package com.calvoza.dcc.core;

/**
 * Kind of a programmer operation.
 */
public enum ProgrammerOperationType {
    READ,
    WRITE;
}
