// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a smoke unit driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A smoke unit on one decoder output, with its settings.
 */
public class Smoke {

    private final int index;
    private final SignalIdentifier signal;
    private final EnumSet<SmokeSettingType> supportedSettingTypes;
    private final Map<SmokeSettingType, Integer> settings = new HashMap<>();

    /**
     * Creates the smoke unit on the given output with the settings it accepts.
     */
    public Smoke(int index, SignalIdentifier signal, EnumSet<SmokeSettingType> supportedSettingTypes) {
        this.index = index;
        this.signal = signal;
        this.supportedSettingTypes = supportedSettingTypes;
    }

    /**
     * Returns the position of the smoke unit in its configuration.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the decoder output driving the smoke unit.
     */
    public SignalIdentifier getSignal() {
        return signal;
    }

    /**
     * Returns the settings the smoke unit accepts.
     */
    public EnumSet<SmokeSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    /**
     * Returns the setting values, by setting.
     */
    public Map<SmokeSettingType, Integer> getSettings() {
        return settings;
    }
}
