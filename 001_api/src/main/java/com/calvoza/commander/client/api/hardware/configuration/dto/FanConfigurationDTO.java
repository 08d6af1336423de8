/*
 * Carries a decoder's fans as the FAN subtype of DecoderConfigurationDTO, turning each domain Fan
 * into a FanDTO.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.Fan;
import com.calvoza.dcc.configuration.FanConfiguration;

import java.util.ArrayList;
import java.util.List;

public class FanConfigurationDTO extends DecoderConfigurationDTO {

    private List<FanDTO> fans = new ArrayList<>();

    public FanConfigurationDTO() {
        super(DecoderConfigurationType.FAN);
    }

    /**
     * Appends one FanDTO per source fan after the base constructor sets the state flags; a source
     * with no fans leaves the list empty.
     */
    public FanConfigurationDTO(FanConfiguration source, DigitalEquipmentDecoderSettings settings) {
        super(source, settings);

        for (Fan item : source.getFans()) {
            fans.add(new FanDTO(item));
        }

    }

    public List<FanDTO> getFans() {
        return fans;
    }

    public void setFans(List<FanDTO> fans) {
        this.fans = fans;
    }

}
