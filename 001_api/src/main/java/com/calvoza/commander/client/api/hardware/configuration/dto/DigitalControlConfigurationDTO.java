/*
 * Carries a decoder's digital-control options to and from the API as the DIGITAL_CONTROL subtype
 * of DecoderConfigurationDTO, listing the supported options alongside the enabled ones.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.DigitalControlConfiguration;
import com.calvoza.dcc.configuration.DigitalControlOption;

import java.util.EnumSet;

public class DigitalControlConfigurationDTO extends DecoderConfigurationDTO {

    private EnumSet<DigitalControlOption> supportedOptions;
    private EnumSet<DigitalControlOption> enabledOptions;

    /**
     * Used when Jackson builds the object; it fixes the type to DIGITAL_CONTROL and leaves both
     * option sets null until their setters run.
     */
    public DigitalControlConfigurationDTO() {
        super(DecoderConfigurationType.DIGITAL_CONTROL);
    }

    /**
     * The base constructor derives the state flags using settings; the two option sets are stored
     * as the source returns them, with no copy here.
     */
    public DigitalControlConfigurationDTO(DigitalControlConfiguration source, DigitalEquipmentDecoderSettings settings) {
        super(source, settings);
        supportedOptions = source.getSupportedOptions();
        enabledOptions = source.getEnabledOptions();
    }

    public EnumSet<DigitalControlOption> getSupportedOptions() {
        return supportedOptions;
    }

    public void setSupportedOptions(EnumSet<DigitalControlOption> supportedOptions) {
        this.supportedOptions = supportedOptions;
    }

    public EnumSet<DigitalControlOption> getEnabledOptions() {
        return enabledOptions;
    }

    public void setEnabledOptions(EnumSet<DigitalControlOption> enabledOptions) {
        this.enabledOptions = enabledOptions;
    }
}
