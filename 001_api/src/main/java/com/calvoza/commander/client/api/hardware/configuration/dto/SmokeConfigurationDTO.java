/*
 * Wraps a SmokeConfiguration. The superclass takes the common decoder data, and each Smoke becomes
 * a SmokeDTO, kept in source order.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.Smoke;
import com.calvoza.dcc.configuration.SmokeConfiguration;

import java.util.ArrayList;
import java.util.List;

public class SmokeConfigurationDTO extends DecoderConfigurationDTO {

    /**
     * Non-null after either constructor; it becomes null only through setSmokes(null).
     */
    private List<SmokeDTO> smokes = new ArrayList<>();

    public SmokeConfigurationDTO() {
        super(DecoderConfigurationType.SMOKE);
    }

    public SmokeConfigurationDTO(SmokeConfiguration decoderConfiguration, DigitalEquipmentDecoderSettings decoderSettings) {
        super(decoderConfiguration, decoderSettings);

        // An empty source leaves smokes empty; a null one throws NullPointerException.
        for (Smoke smoke : decoderConfiguration.getSmokes()) {
            smokes.add(new SmokeDTO(smoke));
        }
    }

    public List<SmokeDTO> getSmokes() {
        return smokes;
    }

    public void setSmokes(List<SmokeDTO> smokes) {
        this.smokes = smokes;
    }
}
