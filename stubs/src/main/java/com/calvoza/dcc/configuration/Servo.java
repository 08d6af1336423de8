// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a servo driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A servo on one decoder output, with its settings.
 */
public class Servo {

    private final int index;
    private final SignalIdentifier signal;
    private final EnumSet<ServoSettingType> supportedSettingTypes;
    private final Map<ServoSettingType, Integer> settings = new HashMap<>();

    /**
     * Creates the servo on the given output with the settings it accepts.
     */
    public Servo(int index, SignalIdentifier signal, EnumSet<ServoSettingType> supportedSettingTypes) {
        this.index = index;
        this.signal = signal;
        this.supportedSettingTypes = supportedSettingTypes;
    }

    /**
     * Returns the position of the servo in its configuration.
     */
    public int getIndex() {
        return index;
    }

    /**
     * Returns the decoder output driving the servo.
     */
    public SignalIdentifier getSignal() {
        return signal;
    }

    /**
     * Returns the settings the servo accepts.
     */
    public EnumSet<ServoSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    /**
     * Returns the setting values, by setting.
     */
    public Map<ServoSettingType, Integer> getSettings() {
        return settings;
    }
}
