// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a smoke unit driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A smoke unit on one decoder output, with its settings.
 */
public class Smoke extends TrainPartOutput<SmokeSettingType> {

    /**
     * Creates the smoke unit on the given output with the settings it accepts.
     */
    public Smoke(int index, SignalIdentifier signal, EnumSet<SmokeSettingType> supportedSettingTypes) {
        super(index, signal, supportedSettingTypes);
    }
}
