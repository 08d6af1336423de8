// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a fan driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A fan on one decoder output, with its settings.
 */
public class Fan extends TrainPartOutput<FanSettingType> {

    /**
     * Creates the fan on the given output with the settings it accepts.
     */
    public Fan(int index, SignalIdentifier signal, EnumSet<FanSettingType> supportedSettingTypes) {
        super(index, signal, supportedSettingTypes);
    }
}
