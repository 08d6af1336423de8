// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a group of decoder settings and the CVs that hold them.
package com.calvoza.dcc.configuration;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.calvoza.dcc.core.ConfigurationVariableIdentification;

/**
 * A group of decoder settings. It holds its values, names the configuration variables that keep
 * them, loads the values from a storage and stores them back. A configuration without variables
 * only holds its values.
 */
public abstract class DecoderConfiguration {

    private final DecoderConfigurationType type;
    private final List<ConfigurationVariableIdentification> variables;

    /**
     * Creates a configuration of the given type kept in the given variables.
     */
    protected DecoderConfiguration(DecoderConfigurationType type, ConfigurationVariableIdentification... variables) {
        this.type = type;
        this.variables = Collections.unmodifiableList(Arrays.asList(variables));
    }

    /**
     * Returns the kind of this configuration.
     */
    public DecoderConfigurationType getType() {
        return type;
    }

    /**
     * Returns the configuration variables that keep the values.
     */
    public Collection<ConfigurationVariableIdentification> getVariables() {
        return variables;
    }

    /**
     * Tells whether any variable changed in the storage since it was saved.
     */
    public boolean isDirty(DecoderConfigurationStorage storage) {
        for (ConfigurationVariableIdentification variable : variables) {
            if (storage.isDirty(variable)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tells whether every variable holds a known value in the storage.
     */
    public boolean isValid(DecoderConfigurationStorage storage) {
        for (ConfigurationVariableIdentification variable : variables) {
            if (!storage.isValid(variable)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tells whether every variable of the storage has been written to the decoder.
     */
    public boolean isProgrammed(DecoderConfigurationStorage storage) {
        for (ConfigurationVariableIdentification variable : variables) {
            if (!storage.isProgrammed(variable)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the values from the storage. Values the storage does not know fall back to their defaults.
     */
    public void load(DecoderConfigurationStorage storage) {
    }

    /**
     * Writes the values into the storage. Variables already holding the value are left alone.
     */
    public void store(DecoderConfigurationStorage storage) {
    }

    /**
     * Returns the stored value of a variable, or the default when the storage does not know it.
     */
    protected static int read(DecoderConfigurationStorage storage, ConfigurationVariableIdentification variable, int defaultValue) {
        Integer value = storage.getVariableValue(variable);
        return value != null ? value : defaultValue;
    }

    /**
     * Tells whether a bit of a stored variable is set (false when the value is unknown).
     */
    protected static boolean readBit(DecoderConfigurationStorage storage, ConfigurationVariableIdentification variable, int bitNumber) {
        return (read(storage, variable, 0) & (1 << bitNumber)) != 0;
    }

    /**
     * Writes a value unless the storage already holds it.
     */
    protected static void write(DecoderConfigurationStorage storage, ConfigurationVariableIdentification variable, int value) {
        Integer current = storage.getVariableValue(variable);
        if (current == null || current != value) {
            storage.updateVariableValue(variable, value);
        }
    }

    /**
     * Writes the bits of the mask unless the storage already holds them. When the other bits are
     * unknown they are written as 0.
     */
    protected static void writeBits(DecoderConfigurationStorage storage, ConfigurationVariableIdentification variable, int mask, int bits) {
        Integer current = storage.getVariableValue(variable);
        if (current == null) {
            storage.updateVariableValue(variable, bits & mask);
        } else if ((current & mask) != (bits & mask)) {
            storage.updateVariableBits(variable, mask, bits & mask);
        }
    }

    /**
     * Writes one bit unless the storage already holds it.
     */
    protected static void writeBit(DecoderConfigurationStorage storage, ConfigurationVariableIdentification variable, int bitNumber, boolean value) {
        writeBits(storage, variable, 1 << bitNumber, value ? 1 << bitNumber : 0);
    }
}
