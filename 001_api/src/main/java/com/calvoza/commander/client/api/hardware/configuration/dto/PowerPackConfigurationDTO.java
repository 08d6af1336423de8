/*
 * Wraps a PowerPackConfiguration. The superclass extracts the common decoder data, and each
 * PowerPack becomes a PowerPackDTO, in source order.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.PowerPack;
import com.calvoza.dcc.configuration.PowerPackConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PowerPackConfigurationDTO extends DecoderConfigurationDTO {

    /**
     * Pre-initialised, so the no-arg path and setter-based filling never see a null list.
     */
    private List<PowerPackDTO> powerPacks = new ArrayList<>();

    public PowerPackConfigurationDTO() {
        super(DecoderConfigurationType.POWER_PACK);
    }

    public PowerPackConfigurationDTO(PowerPackConfiguration powerPackConfiguration, DigitalEquipmentDecoderSettings decoderSettings) {
        super(powerPackConfiguration, decoderSettings);

        // Appends to that list; a null power-pack collection would throw NullPointerException in
        // this loop.
        for (PowerPack powerPack : powerPackConfiguration.getPowerPacks()) {
            powerPacks.add(new PowerPackDTO(powerPack));
        }
    }

    public List<PowerPackDTO> getPowerPacks() {
        return powerPacks;
    }

    public void setPowerPacks(List<PowerPackDTO> powerPacks) {
        this.powerPacks = powerPacks;
    }
}
