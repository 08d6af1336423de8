/*
 * Subclass of DecoderConfigurationDTO for the OWNER_IDENTIFICATION configuration type, adding the
 * owner id as an int.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.OwnerIdentificationConfiguration;

/**
 * JSON form of the owner identification configuration: the owner id stored in the decoder.
 */
public class OwnerIdentificationConfigurationDTO extends DecoderConfigurationDTO {

    private int ownerId;

    public OwnerIdentificationConfigurationDTO() {
        // Fixes the configuration type so an instance built empty is still typed; ownerId stays 0
        // until set.
        super(DecoderConfigurationType.OWNER_IDENTIFICATION);
    }

    public OwnerIdentificationConfigurationDTO(OwnerIdentificationConfiguration source, DigitalEquipmentDecoderSettings settings) {
        // source and settings go to the parent first; only the owner id is read here.
        super(source, settings);
        ownerId = source.getOwnerId();
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

}
