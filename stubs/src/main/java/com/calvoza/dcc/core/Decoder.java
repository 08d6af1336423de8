// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a multifunction decoder and its configuration.
package com.calvoza.dcc.core;

import java.util.EnumSet;
import java.util.List;

import com.calvoza.dcc.configuration.DecoderConfiguration;
import com.calvoza.dcc.configuration.DecoderConfigurationStorage;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.FunctionKey;

/**
 * A decoder: its identification, the configurations it offers and its reset sequence.
 */
public interface Decoder {

    /**
     * Returns what the decoder was identified as.
     */
    DecoderIdentification getIdentification();

    /**
     * Returns every configuration the decoder offers.
     */
    List<DecoderConfiguration> getConfiguration();

    /**
     * Returns the configuration of the given type, or null when the decoder has none.
     */
    DecoderConfiguration getConfiguration(DecoderConfigurationType type);

    /**
     * Returns the function keys the decoder answers to.
     */
    EnumSet<FunctionKey> getSupportedFunctionKeys();

    /**
     * Returns the operations that reset the decoder to its factory values.
     */
    List<ProgrammerOperation> getResetSequence();

    /**
     * Loads every configuration from the storage.
     */
    void load(DecoderConfigurationStorage storage);

    /**
     * Returns the primary address loaded last, or null when none was loaded.
     */
    Address getPrimaryAddress();

    /**
     * Tells whether RailCom is enabled in the loaded configuration.
     */
    boolean isRailcomEnabled();
}
