/*
 * Snapshot of one Pantograph: its index, its signal, the set of setting types it supports and the
 * current integer value for each setting type present.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.Pantograph;
import com.calvoza.dcc.configuration.PantographSettingType;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class PantographDTO {

    private EnumSet<PantographSettingType> supportedSettingTypes;
    private int index;
    private SignalIdentifier signal;
    /**
     * Filled key by key from the source, so the DTO owns a separate HashMap and later puts on the
     * source do not show up here.
     */
    private Map<PantographSettingType, Integer> settings = new HashMap<>();

    public PantographDTO() {

    }

    public PantographDTO(Pantograph pantograph) {
        this.index = pantograph.getIndex();
        this.signal = pantograph.getSignal();
        // Assigned by reference, not copied, so this EnumSet is the same object the Pantograph
        // returned.
        this.supportedSettingTypes = pantograph.getSupportedSettingTypes();
        // Copies each entry as found. For example, two source keys mapped to 5 and 10 give the
        // same two entries here, and a key mapped to null is copied as null.
        for (PantographSettingType pantographSettingType : pantograph.getSettings().keySet()) {
            settings.put(pantographSettingType, pantograph.getSettings().get(pantographSettingType));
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

    public Map<PantographSettingType, Integer> getSettings() {
        return settings;
    }

    public void setSettings(Map<PantographSettingType, Integer> settings) {
        this.settings = settings;
    }

    public EnumSet<PantographSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    public void setSupportedSettingTypes(EnumSet<PantographSettingType> supportedSettingTypes) {
        this.supportedSettingTypes = supportedSettingTypes;
    }
}
