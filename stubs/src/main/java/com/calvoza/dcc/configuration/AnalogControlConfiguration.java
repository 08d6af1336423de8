// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): analog operation (CV29 bit 2).
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.StandardConfigurationVariable;

/**
 * Analog operation: DC operation is switched by CV29 bit 2.
 */
public class AnalogControlConfiguration extends DecoderConfiguration {

    private static final ConfigurationVariableIdentification CV29 = StandardConfigurationVariable.CONFIGURATION.identifier();

    private EnumSet<AnalogControlOption> enabledOptions = EnumSet.noneOf(AnalogControlOption.class);

    /**
     * Creates the configuration with analog operation disabled.
     */
    public AnalogControlConfiguration() {
        super(DecoderConfigurationType.ANALOG_CONTROL, CV29);
    }

    /**
     * Returns the analog operations the decoder offers.
     */
    public EnumSet<AnalogControlOption> getSupportedOptions() {
        return EnumSet.of(AnalogControlOption.ANALOG_DC);
    }

    /**
     * Returns the analog operations enabled.
     */
    public EnumSet<AnalogControlOption> getEnabledOptions() {
        return enabledOptions;
    }

    /**
     * Sets the analog operations enabled (null enables none).
     */
    public void setEnabledOptions(EnumSet<AnalogControlOption> options) {
        enabledOptions = options != null ? EnumSet.copyOf(options) : EnumSet.noneOf(AnalogControlOption.class);
    }

    @Override
    public void load(DecoderConfigurationStorage storage) {
        enabledOptions = EnumSet.noneOf(AnalogControlOption.class);
        if (readBit(storage, CV29, 2)) {
            enabledOptions.add(AnalogControlOption.ANALOG_DC);
        }
    }

    @Override
    public void store(DecoderConfigurationStorage storage) {
        writeBit(storage, CV29, 2, enabledOptions.contains(AnalogControlOption.ANALOG_DC));
    }
}
