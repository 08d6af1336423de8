// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a power pack (energy store) driven by a decoder output.
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

import com.calvoza.trainopedia.common.types.SignalIdentifier;

/**
 * A power pack (energy store) on one decoder output, with its settings.
 */
public class PowerPack extends TrainPartOutput<PowerPackSettingType> {

    /**
     * Creates the power pack on the given output with the settings it accepts.
     */
    public PowerPack(int index, SignalIdentifier signal, EnumSet<PowerPackSettingType> supportedSettingTypes) {
        super(index, signal, supportedSettingTypes);
    }
}
