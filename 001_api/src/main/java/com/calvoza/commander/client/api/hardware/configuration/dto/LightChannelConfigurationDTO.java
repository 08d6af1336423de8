/*
 * Flattens a LightChannelSettings into a mutable bean holding its index, light mode, light type
 * and one LightEffectConfigurationDTO per effect, ready for LightChannelDTO to collect.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.LightChannelSettings;
import com.calvoza.dcc.configuration.LightEffect;
import com.calvoza.dcc.configuration.LightMode;
import com.calvoza.dcc.configuration.LightType;

import java.util.ArrayList;
import java.util.List;

public class LightChannelConfigurationDTO {

    private int index;
    private LightMode lightMode;
    private LightType lightType;
    /**
     * Starts as an empty list, so a bean built by the no-arg constructor and filled through
     * setters still has a non-null list. The copying constructor appends to it.
     */
    private List<LightEffectConfigurationDTO> settings = new ArrayList<>();

    public LightChannelConfigurationDTO() {

    }

    public LightChannelConfigurationDTO(LightChannelSettings configuration) {
        this.index = configuration.getIndex();
        this.lightMode = configuration.getLightMode();
        this.lightType = configuration.getLightType();
        // Keeps the source order of effects; a null effect collection would throw
        // NullPointerException in this loop.
        for (LightEffect effect : configuration.getSettings()) {
            settings.add(new LightEffectConfigurationDTO(effect));
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public LightMode getLightMode() {
        return lightMode;
    }

    public void setLightMode(LightMode lightMode) {
        this.lightMode = lightMode;
    }

    public LightType getLightType() {
        return lightType;
    }

    public void setLightType(LightType lightType) {
        this.lightType = lightType;
    }

    public List<LightEffectConfigurationDTO> getSettings() {
        return settings;
    }

    public void setSettings(List<LightEffectConfigurationDTO> settings) {
        this.settings = settings;
    }
}
