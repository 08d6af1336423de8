/*
 * Copies a SpeedControlConfiguration's speed-step capabilities into a bean: whether 128-step mode
 * is supported, which Speed28StepMode values are supported and which one is current. These sit on
 * top of the shared data the superclass extracts. The superclass runs first, then the three fields
 * follow as direct copies.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.Speed28StepMode;
import com.calvoza.dcc.configuration.SpeedControlConfiguration;

import java.util.EnumSet;

public class SpeedControlConfigurationDTO extends DecoderConfigurationDTO {

    private boolean speed128tepModeSupported;
    /**
     * Assigned by reference from the source, so this EnumSet is shared with the configuration. It
     * stays null until set when the bean is built with the no-arg constructor.
     */
    private EnumSet<Speed28StepMode> speed28StepSupportedModes;
    /**
     * Copied as is, with no check that it belongs to speed28StepSupportedModes.
     */
    private Speed28StepMode currentSpeed28StepMode;

    public SpeedControlConfigurationDTO() {
        // Fixes the type to SPEED_CONTROL; the flag starts false.
        super(DecoderConfigurationType.SPEED_CONTROL);
    }

    public SpeedControlConfigurationDTO(SpeedControlConfiguration decoderConfiguration, DigitalEquipmentDecoderSettings decoderSettings) {
        super(decoderConfiguration, decoderSettings);
        this.speed128tepModeSupported = decoderConfiguration.isSpeed128StepModeSupported();
        this.speed28StepSupportedModes = decoderConfiguration.getSpeed28StepSupportedModes();
        this.currentSpeed28StepMode = decoderConfiguration.getCurrentSpeed28StepMode();
    }

    public boolean isSpeed128tepModeSupported() {
        return speed128tepModeSupported;
    }

    public void setSpeed128tepModeSupported(boolean speed128tepModeSupported) {
        this.speed128tepModeSupported = speed128tepModeSupported;
    }

    public EnumSet<Speed28StepMode> getSpeed28StepSupportedModes() {
        return speed28StepSupportedModes;
    }

    public void setSpeed28StepSupportedModes(EnumSet<Speed28StepMode> speed28StepSupportedModes) {
        this.speed28StepSupportedModes = speed28StepSupportedModes;
    }

    public Speed28StepMode getCurrentSpeed28StepMode() {
        return currentSpeed28StepMode;
    }

    public void setCurrentSpeed28StepMode(Speed28StepMode currentSpeed28StepMode) {
        this.currentSpeed28StepMode = currentSpeed28StepMode;
    }
}
