// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): the fans of a decoder.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * The fans a decoder drives.
 */
public class FanConfiguration extends DecoderConfiguration {

    private final List<Fan> fans = new ArrayList<>();

    /**
     * Creates the configuration with no fan.
     */
    public FanConfiguration() {
        super(DecoderConfigurationType.FAN);
    }

    /**
     * Returns the fans.
     */
    public List<Fan> getFans() {
        return fans;
    }
}
