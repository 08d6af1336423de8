/*
 * Snapshot of one Servo: its index, its signal, its supported setting types and the integer value
 * of each setting it currently holds.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.Servo;
import com.calvoza.dcc.configuration.ServoSettingType;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class ServoDTO {

    private EnumSet<ServoSettingType> supportedSettingTypes;
    private int index;
    private SignalIdentifier signal;
    /**
     * Owned by this DTO. The copying constructor fills it entry by entry, and setSettings replaces
     * it wholesale.
     */
    private Map<ServoSettingType, Integer> settings = new HashMap<>();

    public ServoDTO() {

    }

    public ServoDTO(Servo servo) {
        this.index = servo.getIndex();
        this.signal = servo.getSignal();
        // Kept by reference, so the DTO and the Servo share one EnumSet.
        this.supportedSettingTypes = servo.getSupportedSettingTypes();
        // Makes one put per source key. Two source entries with values 30 and 90 give a two-entry
        // map with the same values, and null values pass through.
        for (ServoSettingType servoSettingType : servo.getSettings().keySet()) {
            settings.put(servoSettingType, servo.getSettings().get(servoSettingType));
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

    public Map<ServoSettingType, Integer> getSettings() {
        return settings;
    }

    public void setSettings(Map<ServoSettingType, Integer> settings) {
        this.settings = settings;
    }

    public EnumSet<ServoSettingType> getSupportedSettingTypes() {
        return supportedSettingTypes;
    }

    public void setSupportedSettingTypes(EnumSet<ServoSettingType> supportedSettingTypes) {
        this.supportedSettingTypes = supportedSettingTypes;
    }
}
