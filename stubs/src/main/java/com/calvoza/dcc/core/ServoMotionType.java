// Stand-in for the maker's DCC library (com.calvoza.dcc.core): motion profile of a servo.
package com.calvoza.dcc.core;

/**
 * Motion profile of a servo channel.
 */
public enum ServoMotionType {
    LINEAR;
}
