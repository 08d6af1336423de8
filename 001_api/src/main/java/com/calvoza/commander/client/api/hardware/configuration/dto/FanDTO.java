/*
 * Carries one fan's index, signal, supported setting types and per-type integer settings, filled
 * either field by field through the setters or in one step from a Fan.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.Fan;
import com.calvoza.dcc.configuration.FanSettingType;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class FanDTO {
    private int index;
    private SignalIdentifier signal;
    /**
     * Starts as an empty map, so a FanDTO built with the no-arg constructor reports no settings
     * rather than null, while supportedSettingTypes stays null until it is set.
     */
    private Map<FanSettingType, Integer> settings = new HashMap<>();
    private EnumSet<FanSettingType> supportedSettingTypes;

    public FanDTO() {
    }

    public FanDTO(Fan source) {
        this.index = source.getIndex();
        this.signal = source.getSignal();
        this.supportedSettingTypes = source.getSupportedSettingTypes();
        // Copies each entry key by key into this object's own map; every value is cast to Integer,
        // so a non-Integer value throws ClassCastException.
        for (FanSettingType type : source.getSettings().keySet()) {
            this.settings.put(type, (Integer) source.getSettings().get(type));
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public SignalIdentifier getSignal() {
        return signal;
    }

    public void setSignal(SignalIdentifier signal) {
        this.signal = signal;
    }

    public Map<FanSettingType, Integer> getSettings() {
        return settings;
    }

    public void setSettings(Map<FanSettingType, Integer> settings) {
        this.settings = settings;
    }

    public EnumSet<FanSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    public void setSupportedSettingTypes(EnumSet<FanSettingType> supportedSettingTypes) {
        this.supportedSettingTypes = supportedSettingTypes;
    }
}
