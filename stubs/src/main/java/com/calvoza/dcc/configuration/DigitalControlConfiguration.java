// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): digital operation (CV29 bit 0, direction).
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.StandardConfigurationVariable;

/**
 * Digital operation: the reversed direction is switched by CV29 bit 0.
 */
public class DigitalControlConfiguration extends DecoderConfiguration {

    private static final ConfigurationVariableIdentification CV29 = StandardConfigurationVariable.CONFIGURATION.identifier();

    private EnumSet<DigitalControlOption> enabledOptions = EnumSet.noneOf(DigitalControlOption.class);

    /**
     * Creates the configuration with every option disabled.
     */
    public DigitalControlConfiguration() {
        super(DecoderConfigurationType.DIGITAL_CONTROL, CV29);
    }

    /**
     * Returns the options the decoder offers.
     */
    public EnumSet<DigitalControlOption> getSupportedOptions() {
        return EnumSet.of(DigitalControlOption.REVERSED_DIRECTION);
    }

    /**
     * Returns the options enabled.
     */
    public EnumSet<DigitalControlOption> getEnabledOptions() {
        return enabledOptions;
    }

    /**
     * Sets the options enabled (null enables none).
     */
    public void setEnabledOptions(EnumSet<DigitalControlOption> options) {
        enabledOptions = options != null ? EnumSet.copyOf(options) : EnumSet.noneOf(DigitalControlOption.class);
    }

    @Override
    public void load(DecoderConfigurationStorage storage) {
        enabledOptions = EnumSet.noneOf(DigitalControlOption.class);
        if (readBit(storage, CV29, 0)) {
            enabledOptions.add(DigitalControlOption.REVERSED_DIRECTION);
        }
    }

    @Override
    public void store(DecoderConfigurationStorage storage) {
        writeBit(storage, CV29, 0, enabledOptions.contains(DigitalControlOption.REVERSED_DIRECTION));
    }
}
