// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a channel of a device.
package com.calvoza.dcc.core;

/**
 * A channel of a device; only its address is used.
 */
public interface SolenoidChannel extends DeviceChannel {
}
