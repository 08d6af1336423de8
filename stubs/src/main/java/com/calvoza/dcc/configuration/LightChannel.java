// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a light output of a decoder.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A light output of a decoder with its setting sets.
 */
public class LightChannel {

    private final int index;
    private final SignalIdentifier signal;
    private final List<LightChannelSettings> settings = new ArrayList<>();

    /**
     * Creates the light output on the given signal, with no setting set.
     */
    public LightChannel(int index, SignalIdentifier signal) {
        this.index = index;
        this.signal = signal;
    }

    /**
     * Returns the position of the output in its configuration.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the decoder output.
     */
    public SignalIdentifier getSignal() {
        return signal;
    }

    /**
     * Returns the setting sets.
     */
    public List<LightChannelSettings> getSettings() {
        return settings;
    }
}
