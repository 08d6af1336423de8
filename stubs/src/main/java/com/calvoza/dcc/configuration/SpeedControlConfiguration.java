// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): speed steps (CV29 bit 1) and acceleration (CV3, CV4).
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.StandardConfigurationVariable;

/**
 * Speed control: 14 or 28 speed steps (CV29 bit 1); acceleration (CV3) and deceleration (CV4)
 * rates are kept in its variables.
 */
public class SpeedControlConfiguration extends DecoderConfiguration {

    private static final ConfigurationVariableIdentification CV29 = StandardConfigurationVariable.CONFIGURATION.identifier();

    private Speed28StepMode currentSpeed28StepMode = Speed28StepMode.SPEED_STEPS_14;

    /**
     * Creates the configuration in 14 step mode.
     */
    public SpeedControlConfiguration() {
        super(DecoderConfigurationType.SPEED_CONTROL, StandardConfigurationVariable.ACCELERATION_RATE.identifier(),
                StandardConfigurationVariable.DECELERATION_RATE.identifier(), CV29);
    }

    /**
     * 128 speed steps are always available.
     */
    public boolean isSpeed128StepModeSupported() {
        return true;
    }

    /**
     * Returns the step modes CV29 bit 1 can select.
     */
    public EnumSet<Speed28StepMode> getSpeed28StepSupportedModes() {
        return EnumSet.allOf(Speed28StepMode.class);
    }

    /**
     * Returns the step mode selected.
     */
    public Speed28StepMode getCurrentSpeed28StepMode() {
        return currentSpeed28StepMode;
    }

    /**
     * Selects the step mode (null is ignored).
     */
    public void setCurrentSpeed28StepMode(Speed28StepMode mode) {
        if (mode != null) {
            this.currentSpeed28StepMode = mode;
        }
    }

    @Override
    public void load(DecoderConfigurationStorage storage) {
        currentSpeed28StepMode = readBit(storage, CV29, 1) ? Speed28StepMode.SPEED_STEPS_28 : Speed28StepMode.SPEED_STEPS_14;
    }

    @Override
    public void store(DecoderConfigurationStorage storage) {
        writeBit(storage, CV29, 1, currentSpeed28StepMode == Speed28StepMode.SPEED_STEPS_28);
    }
}
