// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): function key groups.
package com.calvoza.dcc.configuration;

/**
 * A group of function keys sent together to a decoder.
 */
public enum FunctionGroup {
    F0_F4,
    F5_F8,
    F9_F12,
    F13_F20,
    F21_F28;
}
