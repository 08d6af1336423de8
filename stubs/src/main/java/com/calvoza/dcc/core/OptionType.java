// Stand-in for the maker's DCC library (com.calvoza.dcc.core): port adapter option.
package com.calvoza.dcc.core;

/**
 * Option of a port adapter setting.
 */
public enum OptionType {
    HOST;
}
