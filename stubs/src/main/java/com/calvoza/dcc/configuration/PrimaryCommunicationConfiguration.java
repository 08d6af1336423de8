// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): primary address and CV29 communication bits.
package com.calvoza.dcc.configuration;

import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.AddressRole;
import com.calvoza.dcc.core.AddressType;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.StandardConfigurationVariable;
import com.calvoza.dcc.core.TransientAddress;

/**
 * Primary address, kept in CV1 (short, up to 127) or CV17/CV18 with CV29 bit 5 set (long), and
 * the RailCom (CV29 bit 3) and alternate power (CV29 bit 2) switches.
 */
public class PrimaryCommunicationConfiguration extends DecoderConfiguration {

    private static final ConfigurationVariableIdentification CV1 = StandardConfigurationVariable.PRIMARY_ADDRESS.identifier();
    private static final ConfigurationVariableIdentification CV17 = StandardConfigurationVariable.EXTENDED_ADDRESS_HIGH.identifier();
    private static final ConfigurationVariableIdentification CV18 = StandardConfigurationVariable.EXTENDED_ADDRESS_LOW.identifier();
    private static final ConfigurationVariableIdentification CV29 = StandardConfigurationVariable.CONFIGURATION.identifier();

    private Address address;
    private boolean bidirectionalEnabled;
    private boolean alternatePowerEnabled;

    /**
     * Creates the configuration with no address.
     */
    public PrimaryCommunicationConfiguration() {
        super(DecoderConfigurationType.PRIMARY_COMMUNICATION, CV1, CV17, CV18, CV29);
    }

    /**
     * Returns the primary address, or null when none is known.
     */
    public Address getAddress() {
        return address;
    }

    /**
     * Sets the primary (multifunction) address.
     */
    public void setAddress(int address) {
        this.address = new TransientAddress(AddressType.MULTIFUNCTION, address, AddressRole.PRIMARY);
    }

    /**
     * RailCom can be switched through CV29 bit 3.
     */
    public boolean isBidirectionalSupported() {
        return true;
    }

    /**
     * Tells whether RailCom is enabled.
     */
    public boolean isBidirectionalEnabled() {
        return bidirectionalEnabled;
    }

    /**
     * Enables or disables RailCom.
     */
    public void setBidirectionalEnabled(boolean v) {
        this.bidirectionalEnabled = v;
    }

    /**
     * Alternate power (analog) operation can be switched through CV29 bit 2.
     */
    public boolean isAlternatePowerSupported() {
        return true;
    }

    /**
     * Tells whether alternate power operation is enabled.
     */
    public boolean isAlternatePowerEnabled() {
        return alternatePowerEnabled;
    }

    /**
     * Enables or disables alternate power operation.
     */
    public void setAlternatePowerEnabled(boolean v) {
        this.alternatePowerEnabled = v;
    }

    @Override
    public void load(DecoderConfigurationStorage storage) {
        Integer configuration = storage.getVariableValue(CV29);
        Integer value = null;
        if (configuration != null && (configuration & 0x20) != 0) {
            Integer high = storage.getVariableValue(CV17);
            Integer low = storage.getVariableValue(CV18);
            if (high != null && low != null) {
                value = ((high & 0x3F) << 8) | (low & 0xFF);
            }
        } else {
            Integer shortValue = storage.getVariableValue(CV1);
            if (shortValue != null) {
                value = shortValue & 0x7F;
            }
        }
        address = value != null ? new TransientAddress(AddressType.MULTIFUNCTION, value, AddressRole.PRIMARY) : null;
        bidirectionalEnabled = readBit(storage, CV29, 3);
        alternatePowerEnabled = readBit(storage, CV29, 2);
    }

    @Override
    public void store(DecoderConfigurationStorage storage) {
        int bits = (bidirectionalEnabled ? 0x08 : 0) | (alternatePowerEnabled ? 0x04 : 0);
        if (address != null && address.isAddressLong()) {
            int value = address.getAddressValue();
            write(storage, CV17, 0xC0 | ((value >> 8) & 0x3F));
            write(storage, CV18, value & 0xFF);
            bits |= 0x20;
        } else if (address != null) {
            write(storage, CV1, address.getAddressValue() & 0x7F);
        }
        writeBits(storage, CV29, 0x2C, bits);
    }
}
