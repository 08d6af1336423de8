// Stand-in for the maker's DCC library (com.calvoza.dcc.core): kind of motor channel.
package com.calvoza.dcc.core;

/**
 * How a motor channel moves its load: between two end positions.
 */
public enum MotorChannelType {
    END_TO_END;
}
