/*
 * Pairs an NmraManufacturer constant with its designation string.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.trainopedia.common.types.NmraManufacturer;

/**
 * A decoder manufacturer: its NMRA constant and its designation.
 */
public class ManufacturerDTO {
    private NmraManufacturer manufacturer;
    private String designation;

    public ManufacturerDTO() {
        super();
    }

    /**
     * A null manufacturer leaves both fields null.
     */
    public ManufacturerDTO(NmraManufacturer source) {
        super();
        // The null check makes an absent manufacturer produce an empty DTO; without it
        // getDesignation would throw.
        if (source != null) {
            manufacturer = source;
            // Designation is read once here; setting manufacturer later does not update it.
            designation = source.getDesignation();
        }
    }

    public NmraManufacturer getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(NmraManufacturer manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }
}
