// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): decoder feedback (RailCom, CV29 bit 3).
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.StandardConfigurationVariable;

/**
 * Feedback the decoder sends back: RailCom, switched by CV29 bit 3.
 */
public class BidirectionalConfiguration extends DecoderConfiguration {

    private static final ConfigurationVariableIdentification CV29 = StandardConfigurationVariable.CONFIGURATION.identifier();

    private EnumSet<BidirectionalCommunicationType> enabledTypes = EnumSet.noneOf(BidirectionalCommunicationType.class);

    /**
     * Creates the configuration with RailCom disabled.
     */
    public BidirectionalConfiguration() {
        super(DecoderConfigurationType.BIDIRECTIONAL, CV29);
    }

    /**
     * Returns the kinds of feedback the decoder offers.
     */
    public EnumSet<BidirectionalCommunicationType> getSupportedBidirectionalCommunicationTypes() {
        return EnumSet.of(BidirectionalCommunicationType.RAILCOM);
    }

    /**
     * Returns the kinds of feedback enabled.
     */
    public EnumSet<BidirectionalCommunicationType> getEnabledBidirectionalCommunicationTypes() {
        return enabledTypes;
    }

    /**
     * Sets the kinds of feedback enabled (null enables none).
     */
    public void setEnabledBidirectionalCommunicationTypes(EnumSet<BidirectionalCommunicationType> types) {
        enabledTypes = types != null ? EnumSet.copyOf(types) : EnumSet.noneOf(BidirectionalCommunicationType.class);
    }

    @Override
    public void load(DecoderConfigurationStorage storage) {
        enabledTypes = EnumSet.noneOf(BidirectionalCommunicationType.class);
        if (readBit(storage, CV29, 3)) {
            enabledTypes.add(BidirectionalCommunicationType.RAILCOM);
        }
    }

    @Override
    public void store(DecoderConfigurationStorage storage) {
        writeBit(storage, CV29, 3, enabledTypes.contains(BidirectionalCommunicationType.RAILCOM));
    }
}
