// Stand-in for the maker's DCC library (com.calvoza.dcc.core): motion profile of a motor.
package com.calvoza.dcc.core;

/**
 * Motion profile of a motor channel.
 */
public enum MotorMotionType {
    LINEAR;
}
