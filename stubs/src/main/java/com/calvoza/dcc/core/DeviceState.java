// Stand-in for the maker's DCC library (com.calvoza.dcc.core): state of a device.
package com.calvoza.dcc.core;

/**
 * State of a device: UNKNOWN until it is started, READY after.
 */
public enum DeviceState {
    UNKNOWN,
    READY;
}
