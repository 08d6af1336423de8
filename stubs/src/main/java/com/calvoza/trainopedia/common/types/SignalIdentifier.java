// Stand-in for the maker's catalogue library (common types): electrical signal carried by a decoder connection; declaration order is the display order.
package com.calvoza.trainopedia.common.types;

public enum SignalIdentifier {
    TRACK_RIGHT,
    TRACK_LEFT,
    MOTOR_RIGHT,
    MOTOR_LEFT,
    COMMON_PLUS,
    GROUND,
    LIGHT_FRONT,
    LIGHT_REAR,
    AUX1,
    AUX2,
    AUX3,
    AUX4
}
