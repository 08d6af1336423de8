// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a pantograph driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A pantograph on one decoder output, with its settings.
 */
public class Pantograph extends TrainPartOutput<PantographSettingType> {

    /**
     * Creates the pantograph on the given output with the settings it accepts.
     */
    public Pantograph(int index, SignalIdentifier signal, EnumSet<PantographSettingType> supportedSettingTypes) {
        super(index, signal, supportedSettingTypes);
    }
}
