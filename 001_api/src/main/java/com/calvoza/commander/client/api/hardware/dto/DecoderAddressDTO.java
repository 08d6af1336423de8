/*
 * Adds no fields to AddressDTO; its constructor passes the decoder address, which is an Address
 * subtype, to the parent's copy.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderAddress;

public class DecoderAddressDTO extends AddressDTO {
    public DecoderAddressDTO() {
    }

    public DecoderAddressDTO(DigitalEquipmentDecoderAddress address) {
        super(address);
    }
}
