/*
 * Snapshot of one Smoke: its index, its signal, its supported setting types and an integer value
 * for each setting type present in the source.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.Smoke;
import com.calvoza.dcc.configuration.SmokeSettingType;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class SmokeDTO {

    /**
     * Null unless set by the copying constructor or the setter.
     */
    private EnumSet<SmokeSettingType> supportedSettingTypes;
    private int index;
    private SignalIdentifier signal;
    private Map<SmokeSettingType, Integer> settings = new HashMap<>();

    public SmokeDTO() {

    }

    public SmokeDTO(Smoke smoke) {
        this.index = smoke.getIndex();
        this.signal = smoke.getSignal();
        // Assigned by reference, so the Smoke and this DTO hold the same EnumSet object.
        this.supportedSettingTypes = smoke.getSupportedSettingTypes();
        // Copies into a fresh HashMap, so later puts on the source map are not seen here. Integer
        // values are immutable, so the copied entries cannot change through the source either.
        for (SmokeSettingType smokeSettingType : smoke.getSettings().keySet()) {
            settings.put(smokeSettingType, smoke.getSettings().get(smokeSettingType));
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

    public Map<SmokeSettingType, Integer> getSettings() {
        return settings;
    }

    public void setSettings(Map<SmokeSettingType, Integer> settings) {
        this.settings = settings;
    }

    public EnumSet<SmokeSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    public void setSupportedSettingTypes(EnumSet<SmokeSettingType> supportedSettingTypes) {
        this.supportedSettingTypes = supportedSettingTypes;
    }
}
