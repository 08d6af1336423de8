/*
 * Kinds of signal; each SignalDefinition carries one and Signal copies it.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public enum SignalType {
    SNCF_2L_SHUNT,
    SNCF_2L_SHUNT_HORIZONTAL,
    SNCF_2L_BLOCK_REDUCED,
    SNCF_3L_BLOCK,
    SNCF_4L_BLOCK_SQUARE,
    SNCF_6L_BLOCK_SQUARE_SPEED,
    SNCF_8L_BLOCK_SQUARE_SPEED_REMAIN
}
