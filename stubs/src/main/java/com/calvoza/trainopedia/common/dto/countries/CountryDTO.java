// Stand-in for the maker's catalogue library (JSON DTOs): a country of the catalogue, identified by uuid as layouts refer to it.
package com.calvoza.trainopedia.common.dto.countries;

import java.util.UUID;

public class CountryDTO {

    private UUID uuid;
    private String designation;

    /**
     * Creates an empty country for JSON binding.
     */
    public CountryDTO() {
    }

    /**
     * Returns the country uuid.
     */
    public UUID getUuid() {
        return uuid;
    }

    /**
     * Sets the country uuid.
     */
    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the country name.
     */
    public String getDesignation() {
        return designation;
    }

    /**
     * Sets the country name.
     */
    public void setDesignation(String designation) {
        this.designation = designation;
    }
}
