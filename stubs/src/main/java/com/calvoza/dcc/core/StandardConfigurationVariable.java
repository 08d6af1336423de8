// Stand-in for the maker's DCC library (com.calvoza.dcc.core): configuration variables defined by the NMRA standard.
package com.calvoza.dcc.core;

/**
 * Configuration variables whose meaning the NMRA standard defines for every multifunction decoder.
 * CV8 is marked read-only so that a full write never sends it: writing it resets most decoders.
 */
public enum StandardConfigurationVariable {
    PRIMARY_ADDRESS(1, false, false),
    START_VOLTAGE(2, true, false),
    ACCELERATION_RATE(3, true, false),
    DECELERATION_RATE(4, true, false),
    MAXIMUM_VOLTAGE(5, true, false),
    MID_VOLTAGE(6, true, false),
    MANUFACTURER_VERSION(7, false, true),
    MANUFACTURER_ID(8, false, true),
    PWM_PERIOD(9, true, false),
    EXTENDED_ADDRESS_HIGH(17, true, false),
    EXTENDED_ADDRESS_LOW(18, true, false),
    CONSIST_ADDRESS(19, true, false),
    CONSIST_FUNCTION_F1_F8(21, true, false),
    CONSIST_FUNCTION_F0_F9_F12(22, true, false),
    CONFIGURATION(29, false, false),
    KICK_START(65, true, false),
    USER_IDENTIFIER_1(105, true, false),
    USER_IDENTIFIER_2(106, true, false);

    private final ConfigurationVariableIdentification identification;

    StandardConfigurationVariable(int index, boolean optional, boolean readOnly) {
        this.identification = new ConfigurationVariableIdentification(index, optional, readOnly);
    }

    /**
     * Returns the identification of this variable.
     */
    public ConfigurationVariableIdentification identifier() {
        return identification;
    }
}
