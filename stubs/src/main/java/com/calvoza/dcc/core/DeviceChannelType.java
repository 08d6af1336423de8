// Stand-in for the maker's DCC library (com.calvoza.dcc.core): kind of device channel.
package com.calvoza.dcc.core;

/**
 * Kind of a channel of a device.
 */
public enum DeviceChannelType {
    LED_DRIVER,
    MOTOR_DRIVER,
    SERVO_DRIVER,
    SOLENOID_DRIVER,
    TRACK_INVERTER,
    TRACK_SENSOR;
}
