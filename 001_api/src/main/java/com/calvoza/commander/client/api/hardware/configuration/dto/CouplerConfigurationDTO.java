/*
 * Carries a decoder's coupler setup as the COUPLER subtype of DecoderConfigurationDTO, as a list
 * with one CouplerDTO per coupler.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.Coupler;
import com.calvoza.dcc.configuration.CouplerConfiguration;
import com.calvoza.dcc.configuration.DecoderConfigurationType;

import java.util.ArrayList;
import java.util.List;

public class CouplerConfigurationDTO extends DecoderConfigurationDTO {

    /**
     * Starts as an empty list, so a DTO from the no-argument constructor has no couplers rather
     * than null; the source constructor appends one entry per coupler in the source's iteration
     * order.
     */
    private List<CouplerDTO> couplers = new ArrayList<>();

    public CouplerConfigurationDTO() {
        super(DecoderConfigurationType.COUPLER);
    }

    public CouplerConfigurationDTO(CouplerConfiguration source, DigitalEquipmentDecoderSettings settings) {
        super(source, settings);

        for (Coupler item : source.getCouplers()) {
            couplers.add(new CouplerDTO(item));
        }

    }

    public List<CouplerDTO> getCouplers() {
        return couplers;
    }

    public void setCouplers(List<CouplerDTO> couplers) {
        this.couplers = couplers;
    }
}
