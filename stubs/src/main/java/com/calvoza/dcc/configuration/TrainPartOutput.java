// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): the common shape of a train part (coupler, fan, pantograph, power pack, servo, smoke) driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A train part on one decoder output, with its settings of type T.
 */
public abstract class TrainPartOutput<T extends Enum<T>> {

    private final int index;
    private final SignalIdentifier signal;
    private final EnumSet<T> supportedSettingTypes;
    private final Map<T, Integer> settings = new HashMap<>();

    /**
     * Creates the part on the given output with the settings it accepts.
     */
    protected TrainPartOutput(int index, SignalIdentifier signal, EnumSet<T> supportedSettingTypes) {
        this.index = index;
        this.signal = signal;
        this.supportedSettingTypes = supportedSettingTypes;
    }

    /**
     * Returns the position of the part in its configuration.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the decoder output driving the part.
     */
    public SignalIdentifier getSignal() {
        return signal;
    }

    /**
     * Returns the settings the part accepts.
     */
    public EnumSet<T> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    /**
     * Returns the setting values, by setting.
     */
    public Map<T, Integer> getSettings() {
        return settings;
    }
}
