// Stand-in for the maker's DCC library (com.calvoza.dcc.core): kind of light on a LED channel.
package com.calvoza.dcc.core;

/**
 * Kind of light driven by a LED channel.
 */
public enum LedControllerChannelType {
    INCANDESCENT,
    LED;
}
