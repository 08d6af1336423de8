// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): where decoder configurations keep their CV values.
package com.calvoza.dcc.configuration;

import com.calvoza.dcc.core.ConfigurationVariableIdentification;

/**
 * Holds the values of a decoder's configuration variables, with their state.
 */
public interface DecoderConfigurationStorage {

    /**
     * Tells whether the variable has changed since it was last saved.
     */
    boolean isDirty(ConfigurationVariableIdentification identification);

    /**
     * Tells whether the variable holds a known value.
     */
    boolean isValid(ConfigurationVariableIdentification identification);

    /**
     * Tells whether the variable's value has been written to the decoder.
     */
    boolean isProgrammed(ConfigurationVariableIdentification identification);

    /**
     * Returns the variable's value, or null when it is not known.
     */
    Integer getVariableValue(ConfigurationVariableIdentification identification);

    /**
     * Sets the value the variable must be programmed with.
     */
    void updateVariableValue(ConfigurationVariableIdentification identification, Integer value);

    /**
     * Sets or clears one bit of the variable.
     */
    void updateVariableBit(ConfigurationVariableIdentification identification, Integer bitNumber, boolean bitValue);

    /**
     * Replaces the bits of the mask with the given values.
     */
    void updateVariableBits(ConfigurationVariableIdentification identification, Integer bitMask, Integer bitValues);

    /**
     * Drops the value waiting to be programmed.
     */
    void cancelVariableUpdate(ConfigurationVariableIdentification identification);
}
