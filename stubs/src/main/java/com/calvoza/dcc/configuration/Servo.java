// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a servo driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A servo on one decoder output, with its settings.
 */
public class Servo extends TrainPartOutput<ServoSettingType> {

    /**
     * Creates the servo on the given output with the settings it accepts.
     */
    public Servo(int index, SignalIdentifier signal, EnumSet<ServoSettingType> supportedSettingTypes) {
        super(index, signal, supportedSettingTypes);
    }
}
