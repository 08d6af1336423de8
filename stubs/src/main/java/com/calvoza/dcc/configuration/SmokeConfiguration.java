// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): the smoke units of a decoder.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * The smoke units a decoder drives.
 */
public class SmokeConfiguration extends DecoderConfiguration {

    private final List<Smoke> smokes = new ArrayList<>();

    /**
     * Creates the configuration with no smoke unit.
     */
    public SmokeConfiguration() {
        super(DecoderConfigurationType.SMOKE);
    }

    /**
     * Returns the smoke units.
     */
    public List<Smoke> getSmokes() {
        return smokes;
    }
}
