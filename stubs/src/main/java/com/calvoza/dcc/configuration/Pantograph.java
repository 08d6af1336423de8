// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a pantograph driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A pantograph on one decoder output, with its settings.
 */
public class Pantograph {

    private final int index;
    private final SignalIdentifier signal;
    private final EnumSet<PantographSettingType> supportedSettingTypes;
    private final Map<PantographSettingType, Integer> settings = new HashMap<>();

    /**
     * Creates the pantograph on the given output with the settings it accepts.
     */
    public Pantograph(int index, SignalIdentifier signal, EnumSet<PantographSettingType> supportedSettingTypes) {
        this.index = index;
        this.signal = signal;
        this.supportedSettingTypes = supportedSettingTypes;
    }

    /**
     * Returns the position of the pantograph in its configuration.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the decoder output driving the pantograph.
     */
    public SignalIdentifier getSignal() {
        return signal;
    }

    /**
     * Returns the settings the pantograph accepts.
     */
    public EnumSet<PantographSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    /**
     * Returns the setting values, by setting.
     */
    public Map<PantographSettingType, Integer> getSettings() {
        return settings;
    }
}
