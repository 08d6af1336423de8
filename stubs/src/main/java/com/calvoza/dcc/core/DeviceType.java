// Stand-in for the maker's DCC library (com.calvoza.dcc.core): kind of device.
package com.calvoza.dcc.core;

/**
 * Kind of a device.
 */
public enum DeviceType {
    GATEWAY,
    BUS,
    LED_CONTROLLER,
    MOTOR_CONTROLLER,
    POWER_SUPPLY,
    SERVO_CONTROLLER,
    SOLENOID_CONTROLLER,
    SPOT_CONTROLLER,
    TRACK_DRIVER,
    TRACK_INVERTER,
    TRACK_SENSOR,
    TURNTABLE_CONTROLLER;
}
