package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderAddress;
import com.calvoza.dcc.core.Address;

public class DecoderAddressDTO extends AddressDTO {
    public DecoderAddressDTO() {
    }

    public DecoderAddressDTO(DigitalEquipmentDecoderAddress address) {
        // The cast makes the call resolve to the AddressDTO(Address) constructor, copying all four
        // address fields.
        super((Address) address);
    }
}
