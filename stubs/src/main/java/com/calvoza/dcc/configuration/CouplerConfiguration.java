// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): the couplers of a decoder.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * The couplers a decoder drives.
 */
public class CouplerConfiguration extends DecoderConfiguration {

    private final List<Coupler> couplers = new ArrayList<>();

    /**
     * Creates the configuration with no coupler.
     */
    public CouplerConfiguration() {
        super(DecoderConfigurationType.COUPLER);
    }

    /**
     * Returns the couplers.
     */
    public List<Coupler> getCouplers() {
        return couplers;
    }
}
