/*
 * Copies a SoundConfiguration into a bean. The superclass extracts shared decoder data, then the
 * master volume and its maximum are copied as plain ints, and each SoundSlot becomes a
 * SoundSlotDTO in source order.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.SoundConfiguration;
import com.calvoza.dcc.configuration.SoundSlot;

import java.util.ArrayList;
import java.util.List;

public class SoundConfigurationDTO extends DecoderConfigurationDTO {

    /**
     * Copied without comparison to masterVolume; no rule here keeps masterVolume at or below it.
     */
    private int masterVolumeMax;
    private int masterVolume;

    /**
     * Starts empty and non-null; the copying constructor appends one entry per slot.
     */
    private List<SoundSlotDTO> soundSlots = new ArrayList<>();

    public SoundConfigurationDTO() {
        super(DecoderConfigurationType.SOUND);
    }

    public SoundConfigurationDTO(SoundConfiguration soundConfiguration, DigitalEquipmentDecoderSettings decoderSettings) {
        super(soundConfiguration, decoderSettings);
        this.masterVolumeMax = soundConfiguration.getMasterVolumeMax();
        this.masterVolume = soundConfiguration.getMasterVolume();

        // A null slot collection throws NullPointerException here; an empty one leaves soundSlots
        // empty.
        for (SoundSlot soundSlot : soundConfiguration.getSoundSlots()) {
            soundSlots.add(new SoundSlotDTO(soundSlot));
        }
    }

    public int getMasterVolumeMax() {
        return masterVolumeMax;
    }

    public void setMasterVolumeMax(int masterVolumeMax) {
        this.masterVolumeMax = masterVolumeMax;
    }

    public int getMasterVolume() {
        return masterVolume;
    }

    public void setMasterVolume(int masterVolume) {
        this.masterVolume = masterVolume;
    }

    public List<SoundSlotDTO> getSoundSlots() {
        return soundSlots;
    }

    public void setSoundSlots(List<SoundSlotDTO> soundSlots) {
        this.soundSlots = soundSlots;
    }
}
