// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): kind of lamp on a light output.
package com.calvoza.dcc.configuration;

/**
 * Kind of lamp on a light output.
 */
public enum LightType {
    INCANDESCENT,
    LED;
}
