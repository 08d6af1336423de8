/*
 * Copies a LightEffect's index and value into two ints that can also be set field by field.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.LightEffect;

/**
 * Snapshot of one light effect setting of a light channel: its index and its value.
 */
public class LightEffectConfigurationDTO {

    private int index;
    private int value;

    /**
     * Both ints start at 0.
     */
    public LightEffectConfigurationDTO() {

    }

    /**
     * A null effect throws NullPointerException on the first getter call.
     */
    public LightEffectConfigurationDTO(LightEffect effect) {
        this.index = effect.getIndex();
        this.value = effect.getValue();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
