/*
 * Snapshot of one PowerPack: its index, its signal, its supported setting types and the integer
 * value for each setting type it holds.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.PowerPack;
import com.calvoza.dcc.configuration.PowerPackSettingType;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class PowerPackDTO {

    /**
     * Stays null after the no-arg constructor; only the copying constructor or the setter sets it.
     */
    private EnumSet<PowerPackSettingType> supportedSettingTypes;
    private int index;
    private SignalIdentifier signal;
    private Map<PowerPackSettingType, Integer> settings = new HashMap<>();

    public PowerPackDTO() {

    }

    public PowerPackDTO(PowerPack powerPack) {
        this.index = powerPack.getIndex();
        this.signal = powerPack.getSignal();
        // Shares the source's EnumSet instance rather than copying it, so a change made through
        // either reference is seen through both.
        this.supportedSettingTypes = powerPack.getSupportedSettingTypes();
        // Builds an independent HashMap with the same entries, one put per key; an empty source
        // leaves settings empty.
        for (PowerPackSettingType powerPackSettingType : powerPack.getSettings().keySet()) {
            settings.put(powerPackSettingType, powerPack.getSettings().get(powerPackSettingType));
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

    public Map<PowerPackSettingType, Integer> getSettings() {
        return settings;
    }

    public void setSettings(Map<PowerPackSettingType, Integer> settings) {
        this.settings = settings;
    }

    public EnumSet<PowerPackSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    public void setSupportedSettingTypes(EnumSet<PowerPackSettingType> supportedSettingTypes) {
        this.supportedSettingTypes = supportedSettingTypes;
    }
}
