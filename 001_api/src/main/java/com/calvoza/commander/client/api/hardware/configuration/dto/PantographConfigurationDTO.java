/*
 * Wraps a PantographConfiguration. The superclass takes the common decoder data, and each
 * Pantograph becomes a PantographDTO with its own copied settings map, kept in source order.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.Pantograph;
import com.calvoza.dcc.configuration.PantographConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PantographConfigurationDTO extends DecoderConfigurationDTO {

    private List<PantographDTO> pantographs = new ArrayList<>();

    public PantographConfigurationDTO() {
        // Fixes the type to PANTOGRAPH; the pantograph list starts empty and non-null.
        super(DecoderConfigurationType.PANTOGRAPH);
    }

    public PantographConfigurationDTO(PantographConfiguration pantographConfiguration, DigitalEquipmentDecoderSettings decoderSettings) {
        super(pantographConfiguration, decoderSettings);

        // An empty source yields an empty list; a null one throws NullPointerException here.
        for (Pantograph pantograph : pantographConfiguration.getPantographs()) {
            pantographs.add(new PantographDTO(pantograph));
        }
    }

    public List<PantographDTO> getPantographs() {
        return pantographs;
    }

    public void setPantographs(List<PantographDTO> pantographs) {
        this.pantographs = pantographs;
    }
}
