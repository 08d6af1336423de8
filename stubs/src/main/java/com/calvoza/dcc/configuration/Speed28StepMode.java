// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): speed step mode chosen by CV29 bit 1.
package com.calvoza.dcc.configuration;

/**
 * Speed step mode used when the decoder is not driven with 128 steps (CV29 bit 1).
 */
public enum Speed28StepMode {
    SPEED_STEPS_14,
    SPEED_STEPS_28;
}
