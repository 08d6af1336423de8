/*
 * Copies an ElectricDriverLevel's key and value.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.ElectricDriverLevel;

/**
 * One level of a power supply range: the key that identifies it and its value. Requests match
 * levels by key only.
 */
public class ElectricDriverLevelDTO {

    private String key;
    /**
     * A boxed Float, unlike the other measure DTOs here, so a missing value stays null rather than
     * becoming 0.
     */
    private Float value;

    public ElectricDriverLevelDTO() {
    }

    /**
     * A null source throws NullPointerException.
     */
    public ElectricDriverLevelDTO(ElectricDriverLevel source) {
        this.key = source.getKey();
        this.value = source.getValue();
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Float getValue() {
        return value;
    }

    public void setValue(Float value) {
        this.value = value;
    }
}
