// Stand-in for the maker's catalogue library (common types): kind of device attached to a motherboard connection.
package com.calvoza.trainopedia.common.types;

public enum PhysicalDeviceType {
    LIGHT,
    MOTOR,
    SMOKE,
    SPEAKER,
    SERVO,
    COUPLER,
    FAN
}
