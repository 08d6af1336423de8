// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a power pack (energy store) driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A power pack (energy store) on one decoder output, with its settings.
 */
public class PowerPack {

    private final int index;
    private final SignalIdentifier signal;
    private final EnumSet<PowerPackSettingType> supportedSettingTypes;
    private final Map<PowerPackSettingType, Integer> settings = new HashMap<>();

    /**
     * Creates the power pack on the given output with the settings it accepts.
     */
    public PowerPack(int index, SignalIdentifier signal, EnumSet<PowerPackSettingType> supportedSettingTypes) {
        this.index = index;
        this.signal = signal;
        this.supportedSettingTypes = supportedSettingTypes;
    }

    /**
     * Returns the position of the power pack in its configuration.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the decoder output driving the power pack.
     */
    public SignalIdentifier getSignal() {
        return signal;
    }

    /**
     * Returns the settings the power pack accepts.
     */
    public EnumSet<PowerPackSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    /**
     * Returns the setting values, by setting.
     */
    public Map<PowerPackSettingType, Integer> getSettings() {
        return settings;
    }
}
