// Stand-in for the maker's DCC library (com.calvoza.dcc.core): state of a LED channel.
package com.calvoza.dcc.core;

/**
 * Whether a LED channel is lit.
 */
public enum LedControllerChannelState {
    OFF,
    ON;
}
