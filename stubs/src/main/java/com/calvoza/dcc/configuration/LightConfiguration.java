// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): light outputs of a decoder.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * The light outputs of a decoder.
 */
public class LightConfiguration extends DecoderConfiguration {

    private final List<LightChannel> channels = new ArrayList<>();

    /**
     * Creates the configuration with no light output.
     */
    public LightConfiguration() {
        super(DecoderConfigurationType.LIGHT);
    }

    /**
     * Returns the light outputs.
     */
    public List<LightChannel> getChannels() {
        return channels;
    }
}
