// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): consist address and functions (CV19, CV21, CV22).
package com.calvoza.dcc.configuration;

import java.util.EnumSet;

import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.AddressRole;
import com.calvoza.dcc.core.AddressType;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.StandardConfigurationVariable;
import com.calvoza.dcc.core.TransientAddress;

/**
 * Consist: the consist address in CV19 bits 0-6 (0 = none; bit 7, the reversed direction, is
 * kept), the functions answered at the consist address in CV21 (F1-F8) and CV22 (F0 in bits 0-1,
 * F9-F12 in bits 2-5).
 */
public class ConsistConfiguration extends DecoderConfiguration {

    private static final ConfigurationVariableIdentification CV19 = StandardConfigurationVariable.CONSIST_ADDRESS.identifier();
    private static final ConfigurationVariableIdentification CV21 = StandardConfigurationVariable.CONSIST_FUNCTION_F1_F8.identifier();
    private static final ConfigurationVariableIdentification CV22 = StandardConfigurationVariable.CONSIST_FUNCTION_F0_F9_F12.identifier();

    private int address;
    private EnumSet<FunctionKey> enabledFunctionKeys = EnumSet.noneOf(FunctionKey.class);

    /**
     * Creates the configuration with no consist and no function.
     */
    public ConsistConfiguration() {
        super(DecoderConfigurationType.CONSIST, CV19, CV21, CV22);
    }

    /**
     * Returns the consist address (value 0 when the decoder is in no consist).
     */
    public Address getAddress() {
        return new TransientAddress(AddressType.MULTIFUNCTION, address, AddressRole.CONSIST);
    }

    /**
     * Sets the consist address (1 to 127, 0 for none).
     */
    public void setAddress(int address) {
        this.address = address & 0x7F;
    }

    /**
     * Returns the functions CV21/CV22 can assign to the consist: F0 to F12.
     */
    public EnumSet<FunctionKey> getSupportedFunctionKeys() {
        return EnumSet.range(FunctionKey.F0, FunctionKey.F12);
    }

    /**
     * Returns the functions answered at the consist address.
     */
    public EnumSet<FunctionKey> getEnabledFunctionKeys() {
        return enabledFunctionKeys;
    }

    /**
     * Sets the functions answered at the consist address (null enables none).
     */
    public void setEnabledFunctionKeys(EnumSet<FunctionKey> keys) {
        enabledFunctionKeys = keys != null ? EnumSet.copyOf(keys) : EnumSet.noneOf(FunctionKey.class);
        enabledFunctionKeys.retainAll(getSupportedFunctionKeys());
    }

    @Override
    public void load(DecoderConfigurationStorage storage) {
        address = read(storage, CV19, 0) & 0x7F;
        int f1f8 = read(storage, CV21, 0);
        int f0f9f12 = read(storage, CV22, 0);
        enabledFunctionKeys = EnumSet.noneOf(FunctionKey.class);
        if ((f0f9f12 & 0x03) != 0) {
            enabledFunctionKeys.add(FunctionKey.F0);
        }
        for (int bit = 0; bit < 8; ++bit) {
            if ((f1f8 & (1 << bit)) != 0) {
                enabledFunctionKeys.add(FunctionKey.values()[1 + bit]);
            }
        }
        for (int bit = 2; bit < 6; ++bit) {
            if ((f0f9f12 & (1 << bit)) != 0) {
                enabledFunctionKeys.add(FunctionKey.values()[7 + bit]);
            }
        }
    }

    @Override
    public void store(DecoderConfigurationStorage storage) {
        int f1f8 = 0;
        int f0f9f12 = enabledFunctionKeys.contains(FunctionKey.F0) ? 0x03 : 0;
        for (FunctionKey key : enabledFunctionKeys) {
            int index = key.ordinal();
            if (index >= 1 && index <= 8) {
                f1f8 |= 1 << (index - 1);
            } else if (index >= 9 && index <= 12) {
                f0f9f12 |= 1 << (index - 7);
            }
        }
        writeBits(storage, CV19, 0x7F, address);
        write(storage, CV21, f1f8);
        writeBits(storage, CV22, 0x3F, f0f9f12);
    }
}
