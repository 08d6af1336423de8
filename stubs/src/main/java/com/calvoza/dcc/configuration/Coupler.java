// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): an electric coupler driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * An electric coupler on one decoder output, with its settings.
 */
public class Coupler {

    private final int index;
    private final SignalIdentifier signal;
    private final EnumSet<CouplerSettingType> supportedSettingTypes;
    private final Map<CouplerSettingType, Integer> settings = new HashMap<>();

    /**
     * Creates the coupler on the given output with the settings it accepts.
     */
    public Coupler(int index, SignalIdentifier signal, EnumSet<CouplerSettingType> supportedSettingTypes) {
        this.index = index;
        this.signal = signal;
        this.supportedSettingTypes = supportedSettingTypes;
    }

    /**
     * Returns the position of the coupler in its configuration.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the decoder output driving the coupler.
     */
    public SignalIdentifier getSignal() {
        return signal;
    }

    /**
     * Returns the settings the coupler accepts.
     */
    public EnumSet<CouplerSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    /**
     * Returns the setting values, by setting.
     */
    public Map<CouplerSettingType, Integer> getSettings() {
        return settings;
    }
}
