/*
 * Carries a decoder's braking types to and from the API as the BRAKING subtype of
 * DecoderConfigurationDTO, keeping the supported types apart from the enabled ones.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.BrakingConfiguration;
import com.calvoza.dcc.configuration.BrakingType;
import com.calvoza.dcc.configuration.DecoderConfigurationType;

import java.util.EnumSet;

public class BrakingConfigurationDTO extends DecoderConfigurationDTO {

    /**
     * Both sets stay null until set when the object comes from the no-argument constructor.
     */
    private EnumSet<BrakingType> supportedBrakingTypes;
    private EnumSet<BrakingType> enabledBrakingTypes;

    public BrakingConfigurationDTO() {
        super(DecoderConfigurationType.BRAKING);
    }

    /**
     * Stores the source's braking sets directly, after the base constructor derives dirty, valid
     * and programmed for the given settings.
     */
    public BrakingConfigurationDTO(BrakingConfiguration source, DigitalEquipmentDecoderSettings settings) {
        super(source, settings);
        supportedBrakingTypes = source.getSupportedBrakingTypes();
        enabledBrakingTypes = source.getEnabledBrakingTypes();
    }

    public EnumSet<BrakingType> getSupportedBrakingTypes() {
        return supportedBrakingTypes;
    }

    public void setSupportedBrakingTypes(EnumSet<BrakingType> supportedBrakingTypes) {
        this.supportedBrakingTypes = supportedBrakingTypes;
    }

    public EnumSet<BrakingType> getEnabledBrakingTypes() {
        return enabledBrakingTypes;
    }

    public void setEnabledBrakingTypes(EnumSet<BrakingType> enabledBrakingTypes) {
        this.enabledBrakingTypes = enabledBrakingTypes;
    }
}
