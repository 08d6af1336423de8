// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): an electric coupler driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * An electric coupler on one decoder output, with its settings.
 */
public class Coupler extends TrainPartOutput<CouplerSettingType> {

    /**
     * Creates the coupler on the given output with the settings it accepts.
     */
    public Coupler(int index, SignalIdentifier signal, EnumSet<CouplerSettingType> supportedSettingTypes) {
        super(index, signal, supportedSettingTypes);
    }
}
