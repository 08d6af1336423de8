// Stand-in for the maker's DCC library (com.calvoza.dcc.core): kind of decoder address.
package com.calvoza.dcc.core;

/**
 * Kind of decoder an address reaches, with the exclusive upper bound of its values.
 */
public enum AddressType {
    MULTIFUNCTION(10240),
    ACCESSORY(2048);

    private final int maximumValue;

    AddressType(int maximumValue) {
        this.maximumValue = maximumValue;
    }

    /**
     * Returns the exclusive upper bound of the address values of this type.
     */
    public int getMaximumValue() {
        return maximumValue;
    }
}
