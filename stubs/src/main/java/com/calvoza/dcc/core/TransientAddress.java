// Stand-in for the maker's DCC library (com.calvoza.dcc.core): address held as plain values.
package com.calvoza.dcc.core;

/**
 * An address held as plain values. Value 0 stands for an invalid address.
 */
public class TransientAddress implements Address {

    private final AddressType addressType;
    private final int addressValue;
    private final AddressRole addressRole;

    /**
     * Creates an address of the given type, value and role.
     */
    public TransientAddress(AddressType type, int value, AddressRole role) {
        this.addressType = type;
        this.addressValue = value;
        this.addressRole = role;
    }

    @Override
    public AddressType getAddressType() {
        return addressType;
    }

    @Override
    public AddressRole getAddressRole() {
        return addressRole;
    }

    @Override
    public int getAddressValue() {
        return addressValue;
    }

    /**
     * Accessory addresses are always long; multifunction addresses are long above 127.
     */
    @Override
    public boolean isAddressLong() {
        if (addressType == AddressType.ACCESSORY) {
            return true;
        }
        return addressType == AddressType.MULTIFUNCTION && addressValue > 0x7F;
    }

    @Override
    public String toString() {
        return addressType + "/" + addressRole + ":" + addressValue;
    }
}
