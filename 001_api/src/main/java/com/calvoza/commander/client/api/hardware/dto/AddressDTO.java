/*
 * Plain transfer copy of an address. The converting constructor snapshots the type, role,
 * long-form flag and numeric value from the domain address, and the setters let a client fill an
 * empty instance.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.AddressRole;
import com.calvoza.dcc.core.AddressType;

public class AddressDTO {
    private AddressType addressType;
    private AddressRole addressRole;
    private boolean addressLong;
    /**
     * Stored exactly as given, with no range check against addressLong.
     */
    private int addressValue;

    public AddressDTO() {
    }

    /**
     * The address must be non-null, and its values are read only once.
     */
    public AddressDTO(Address address) {
        this.addressType = address.getAddressType();
        this.addressRole = address.getAddressRole();
        this.addressLong = address.isAddressLong();
        this.addressValue = address.getAddressValue();
    }

    public AddressType getAddressType() {
        return addressType;
    }

    public void setAddressType(AddressType addressType) {
        this.addressType = addressType;
    }

    public AddressRole getAddressRole() {
        return addressRole;
    }

    public void setAddressRole(AddressRole addressRole) {
        this.addressRole = addressRole;
    }

    public boolean isAddressLong() {
        return addressLong;
    }

    public void setAddressLong(boolean addressLong) {
        this.addressLong = addressLong;
    }

    public int getAddressValue() {
        return addressValue;
    }

    public void setAddressValue(int addressValue) {
        this.addressValue = addressValue;
    }
}
