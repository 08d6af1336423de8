// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a fan driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A fan on one decoder output, with its settings.
 */
public class Fan {

    private final int index;
    private final SignalIdentifier signal;
    private final EnumSet<FanSettingType> supportedSettingTypes;
    private final Map<FanSettingType, Integer> settings = new HashMap<>();

    /**
     * Creates the fan on the given output with the settings it accepts.
     */
    public Fan(int index, SignalIdentifier signal, EnumSet<FanSettingType> supportedSettingTypes) {
        this.index = index;
        this.signal = signal;
        this.supportedSettingTypes = supportedSettingTypes;
    }

    /**
     * Returns the position of the fan in its configuration.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the decoder output driving the fan.
     */
    public SignalIdentifier getSignal() {
        return signal;
    }

    /**
     * Returns the settings the fan accepts.
     */
    public EnumSet<FanSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    /**
     * Returns the setting values, by setting.
     */
    public Map<FanSettingType, Integer> getSettings() {
        return settings;
    }
}
