// Stand-in for the maker's DCC library (com.calvoza.dcc.core): kind of value of a port option.
package com.calvoza.dcc.core;

/**
 * Kind of value a port adapter option holds.
 */
public enum OptionContent {
    TEXT;
}
