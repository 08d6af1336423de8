// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): the power packs of a decoder.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * The power packs a decoder drives.
 */
public class PowerPackConfiguration extends DecoderConfiguration {

    private final List<PowerPack> powerPacks = new ArrayList<>();

    /**
     * Creates the configuration with no power pack.
     */
    public PowerPackConfiguration() {
        super(DecoderConfigurationType.POWER_PACK);
    }

    /**
     * Returns the power packs.
     */
    public List<PowerPack> getPowerPacks() {
        return powerPacks;
    }
}
