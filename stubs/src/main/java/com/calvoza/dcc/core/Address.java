// Stand-in for the maker's DCC library (com.calvoza.dcc.core): decoder address.
package com.calvoza.dcc.core;

/**
 * A decoder address: its type, its role and its value.
 */
public interface Address {

    /**
     * Returns the kind of decoder the address reaches.
     */
    AddressType getAddressType();

    /**
     * Returns what the address is used for.
     */
    AddressRole getAddressRole();

    /**
     * Returns the numeric address.
     */
    int getAddressValue();

    /**
     * Tells whether the address needs the long (two byte) form.
     */
    boolean isAddressLong();
}
