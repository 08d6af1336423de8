/*
 * Copies any Address into a stored object with its own identity and works out the two bytes used
 * to send a long address. isAddressLong decides whether a long form exists, and
 * getLongAddressHighByte depends on it, while the low byte is always derived.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.AddressRole;
import com.calvoza.dcc.core.AddressType;

import java.util.UUID;

public class DigitalEquipmentDecoderAddress implements StoredObject, Address {

    private UUID uuid;
    private AddressType addressType;
    private AddressRole addressRole;
    private int addressValue;

    /**
     * Type, role and value come from the given address, but the UUID is always freshly random, so
     * a copy never shares identity with its source.
     */
    public DigitalEquipmentDecoderAddress(final Address value) {
        uuid = UUID.randomUUID();
        addressType = value.getAddressType();
        addressRole = value.getAddressRole();
        addressValue = value.getAddressValue();
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    @Override
    public AddressType getAddressType() {
        return addressType;
    }

    protected void setAddressType(final AddressType value) {
        this.addressType = value;
    }

    @Override
    public AddressRole getAddressRole() {
        return addressRole;
    }

    protected void setAddressRole(final AddressRole value) {
        this.addressRole = value;
    }
    
    /**
     * Accessory addresses always count as long, multifunction ones only above 0x7F (127 is short,
     * 128 is long), and any other type is short.
     */
    public boolean isAddressLong() {
        switch (addressType) {
        case ACCESSORY:
            return true;
        case MULTIFUNCTION:
            return (addressValue > 0x7F);
        default:
            return false;            
        }
    }

    @Override
    public int getAddressValue() {
        return addressValue;
    }

    protected void setAddressValue(final int value) {
        this.addressValue = value;
    }

    /**
     * Returns 0 for a short address; otherwise keeps six bits above the low byte and sets the
     * type's marker bits, e.g. multifunction 300 (0x12C): 300 >> 8 = 1, & 0x3F = 1, | 0xC0 = 193
     * (0xC1), while an accessory gives 129 (0x81).
     */
    public int getLongAddressHighByte() {
        if (!isAddressLong()) {
            return 0;
        }
        
        switch (addressType) {
        case ACCESSORY:
            return (((addressValue >> 8) & 0x3F) | 0x80);
        case MULTIFUNCTION:
            return (((addressValue >> 8) & 0x3F) | 0xC0);
        default:
            return 0;            
        }        
    }
    
    /**
     * Does not check isAddressLong and simply keeps the lowest eight bits, so 300 gives 44 (0x2C).
     */
    public int getLongAddressLowByte() {
        return (addressValue & 0xFF);
    }

}
