// Stand-in for the maker's DCC library (com.calvoza.dcc.core): kind of servo channel.
package com.calvoza.dcc.core;

/**
 * Kind of servo driven by a servo channel.
 */
public enum ServoControllerChannelType {
    STANDARD;
}
