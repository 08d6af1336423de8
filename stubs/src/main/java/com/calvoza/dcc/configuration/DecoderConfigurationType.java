// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): kinds of decoder configuration.
package com.calvoza.dcc.configuration;

/**
 * Kind of a decoder configuration.
 */
public enum DecoderConfigurationType {
    PRIMARY_COMMUNICATION,
    BIDIRECTIONAL,
    ANALOG_CONTROL,
    DIGITAL_CONTROL,
    OWNER_IDENTIFICATION,
    MOTOR_CONTROL,
    SPEED_CONTROL,
    BRAKING,
    FUNCTION_MAPPING,
    CONSIST,
    TRAIN_PART,
    SOUND,
    LIGHT,
    FAN,
    COUPLER,
    PANTOGRAPH,
    SERVO,
    SMOKE,
    POWER_PACK;
}
