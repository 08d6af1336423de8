/*
 * Carries a decoder's analog-control options to and from the API as the ANALOG_CONTROL subtype of
 * DecoderConfigurationDTO, holding the options the decoder supports next to those currently
 * enabled.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.AnalogControlConfiguration;
import com.calvoza.dcc.configuration.AnalogControlOption;
import com.calvoza.dcc.configuration.DecoderConfigurationType;

import java.util.EnumSet;

public class AnalogControlConfigurationDTO extends DecoderConfigurationDTO {

    private EnumSet<AnalogControlOption> supportedOptions;
    private EnumSet<AnalogControlOption> enabledOptions;

    /**
     * Used when Jackson builds the object from JSON; both option sets stay null until their
     * setters run.
     */
    public AnalogControlConfigurationDTO() {
        super(DecoderConfigurationType.ANALOG_CONTROL);
    }

    /**
     * The base constructor evaluates dirty, valid and programmed against settings; the option sets
     * are stored as the source returns them, with no copy made here.
     */
    public AnalogControlConfigurationDTO(AnalogControlConfiguration source, DigitalEquipmentDecoderSettings settings) {
        super(source, settings);
        supportedOptions = source.getSupportedOptions();
        enabledOptions = source.getEnabledOptions();
    }

    public EnumSet<AnalogControlOption> getSupportedOptions() {
        return supportedOptions;
    }

    public void setSupportedOptions(EnumSet<AnalogControlOption> supportedOptions) {
        this.supportedOptions = supportedOptions;
    }

    public EnumSet<AnalogControlOption> getEnabledOptions() {
        return enabledOptions;
    }

    public void setEnabledOptions(EnumSet<AnalogControlOption> enabledOptions) {
        this.enabledOptions = enabledOptions;
    }

}
