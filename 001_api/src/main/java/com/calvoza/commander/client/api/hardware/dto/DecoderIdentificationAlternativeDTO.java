/*
 * Pairs one NMRA manufacturer with the decoder types it offers as alternatives, as DTOs for the
 * client API. DecoderIdentificationDTO builds one instance for each manufacturer key of an
 * identification's alternatives map.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.DecoderType;
import com.calvoza.trainopedia.common.types.NmraManufacturer;

import java.util.ArrayList;
import java.util.List;

public class DecoderIdentificationAlternativeDTO {
    private ManufacturerDTO manufacturer;
    private List<DecoderTypeDTO> types = new ArrayList<>();

    public DecoderIdentificationAlternativeDTO() {
        super();
    }

    /**
     * Wraps the manufacturer and each type in their own DTOs and keeps the order of the given
     * list. An empty list gives an empty types list.
     */
    public DecoderIdentificationAlternativeDTO(NmraManufacturer manufacturer, List<DecoderType> types) {
        super();
        this.manufacturer = new ManufacturerDTO(manufacturer);
        for (DecoderType type : types) {
            this.types.add(new DecoderTypeDTO(type));
        }
    }

    public ManufacturerDTO getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(ManufacturerDTO manufacturer) {
        this.manufacturer = manufacturer;
    }

    public List<DecoderTypeDTO> getTypes() {
        return types;
    }

    public void setTypes(List<DecoderTypeDTO> types) {
        this.types = types;
    }
}
