/*
 * Describes one coupler for the API: its index, its signal identifier, the setting types it
 * supports and the current value of each setting.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.Coupler;
import com.calvoza.dcc.configuration.CouplerSettingType;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class CouplerDTO {

    private int index;
    private SignalIdentifier signal;

    private EnumSet<CouplerSettingType> supportedSettingTypes;
    /**
     * A map owned by this DTO; the source constructor fills it entry by entry, so entries added to
     * or removed from it later do not touch the source's map.
     */
    private Map<CouplerSettingType, Integer> settings = new HashMap<>();

    public CouplerDTO() {
    }

    public CouplerDTO(Coupler source) {

        index = source.getIndex();
        signal = source.getSignal();

        supportedSettingTypes = source.getSupportedSettingTypes();

        // Copies each key together with its value. A key the source maps to null is copied as
        // null, since HashMap accepts null values. supportedSettingTypes, by contrast, is stored
        // as returned.
        for (CouplerSettingType item : source.getSettings().keySet()) {
            settings.put(item, source.getSettings().get(item));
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

    public Map<CouplerSettingType, Integer> getSettings() {
        return settings;
    }

    public void setSettings(Map<CouplerSettingType, Integer> settings) {
        this.settings = settings;
    }

    public EnumSet<CouplerSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    public void setSupportedSettingTypes(EnumSet<CouplerSettingType> supportedSettingTypes) {
        this.supportedSettingTypes = supportedSettingTypes;
    }

}
