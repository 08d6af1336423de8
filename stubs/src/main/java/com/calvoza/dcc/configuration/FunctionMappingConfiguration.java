// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): function mappings of a decoder.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * The function mappings of a decoder and the outputs they can drive.
 */
public class FunctionMappingConfiguration extends DecoderConfiguration {

    private final EnumSet<SignalIdentifier> availableSignals;
    private final List<FunctionMapping> functionMappings = new ArrayList<>();

    /**
     * Creates the configuration over the given outputs, with no mapping.
     */
    public FunctionMappingConfiguration(EnumSet<SignalIdentifier> availableSignals) {
        super(DecoderConfigurationType.FUNCTION_MAPPING);
        this.availableSignals = availableSignals;
    }

    /**
     * Returns the outputs the mappings can drive.
     */
    public EnumSet<SignalIdentifier> getAvailableSignals() {
        return availableSignals;
    }

    /**
     * Returns the mappings.
     */
    public List<FunctionMapping> getFunctionMappings() {
        return functionMappings;
    }
}
