// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): braking sections the decoder answers to.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

/**
 * Braking sections the decoder answers to.
 */
public class BrakingConfiguration extends DecoderConfiguration {

    private final EnumSet<BrakingType> supportedBrakingTypes;
    private final EnumSet<BrakingType> enabledBrakingTypes = EnumSet.noneOf(BrakingType.class);

    /**
     * Creates the configuration offering the given braking types, none enabled.
     */
    public BrakingConfiguration(EnumSet<BrakingType> supportedBrakingTypes) {
        super(DecoderConfigurationType.BRAKING);
        this.supportedBrakingTypes = supportedBrakingTypes;
    }

    /**
     * Returns the braking types offered.
     */
    public EnumSet<BrakingType> getSupportedBrakingTypes() {
        return supportedBrakingTypes;
    }

    /**
     * Returns the braking types enabled.
     */
    public EnumSet<BrakingType> getEnabledBrakingTypes() {
        return enabledBrakingTypes;
    }
}
