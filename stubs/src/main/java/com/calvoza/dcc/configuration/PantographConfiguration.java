// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): the pantographs of a decoder.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * The pantographs a decoder drives.
 */
public class PantographConfiguration extends DecoderConfiguration {

    private final List<Pantograph> pantographs = new ArrayList<>();

    /**
     * Creates the configuration with no pantograph.
     */
    public PantographConfiguration() {
        super(DecoderConfigurationType.PANTOGRAPH);
    }

    /**
     * Returns the pantographs.
     */
    public List<Pantograph> getPantographs() {
        return pantographs;
    }
}
