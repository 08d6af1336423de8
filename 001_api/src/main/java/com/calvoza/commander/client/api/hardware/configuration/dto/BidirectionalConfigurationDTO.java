/*
 * Carries a decoder's bidirectional communication types to and from the API as the BIDIRECTIONAL
 * subtype of DecoderConfigurationDTO, pairing the types the decoder supports with the types
 * enabled.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.BidirectionalCommunicationType;
import com.calvoza.dcc.configuration.BidirectionalConfiguration;
import com.calvoza.dcc.configuration.DecoderConfigurationType;

import java.util.EnumSet;

public class BidirectionalConfigurationDTO extends DecoderConfigurationDTO {

    /**
     * Both sets start empty rather than null, so a DTO built from JSON that omits either field
     * still returns an empty set from its getter.
     */
    private EnumSet<BidirectionalCommunicationType> supportedBidirectionalTypes = EnumSet.noneOf(BidirectionalCommunicationType.class);
    private EnumSet<BidirectionalCommunicationType> enabledBidirectionalTypes = EnumSet.noneOf(BidirectionalCommunicationType.class);

    /**
     * Fixes the type to BIDIRECTIONAL for instances Jackson creates.
     */
    public BidirectionalConfigurationDTO() {
        super(DecoderConfigurationType.BIDIRECTIONAL);
    }

    /**
     * The empty defaults are replaced by whatever sets the source returns, without a copy here;
     * the base constructor first computes the state flags against settings.
     */
    public BidirectionalConfigurationDTO(BidirectionalConfiguration source, DigitalEquipmentDecoderSettings settings) {
        super(source, settings);
        supportedBidirectionalTypes = source.getSupportedBidirectionalCommunicationTypes();
        enabledBidirectionalTypes = source.getEnabledBidirectionalCommunicationTypes();
    }

    public EnumSet<BidirectionalCommunicationType> getSupportedBidirectionalTypes() {
        return supportedBidirectionalTypes;
    }

    public void setSupportedBidirectionalTypes(EnumSet<BidirectionalCommunicationType> supportedBidirectionalTypes) {
        this.supportedBidirectionalTypes = supportedBidirectionalTypes;
    }

    public EnumSet<BidirectionalCommunicationType> getEnabledBidirectionalTypes() {
        return enabledBidirectionalTypes;
    }

    public void setEnabledBidirectionalTypes(EnumSet<BidirectionalCommunicationType> enabledBidirectionalTypes) {
        this.enabledBidirectionalTypes = enabledBidirectionalTypes;
    }

}
