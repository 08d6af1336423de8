// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): sound of a sound decoder.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Sound of a sound decoder: the master volume and the sound slots.
 */
public class SoundConfiguration extends DecoderConfiguration {

    private final int masterVolumeMax;
    private int masterVolume;
    private final List<SoundSlot> soundSlots = new ArrayList<>();

    /**
     * Creates the configuration with the given highest volume, at that volume, with no slot.
     */
    public SoundConfiguration(int masterVolumeMax) {
        super(DecoderConfigurationType.SOUND);
        this.masterVolumeMax = masterVolumeMax;
        this.masterVolume = masterVolumeMax;
    }

    /**
     * Returns the highest master volume.
     */
    public int getMasterVolumeMax() {
        return masterVolumeMax;
    }

    /**
     * Returns the master volume.
     */
    public int getMasterVolume() {
        return masterVolume;
    }

    /**
     * Sets the master volume, kept between 0 and the highest volume.
     */
    public void setMasterVolume(int v) {
        this.masterVolume = Math.max(0, Math.min(v, masterVolumeMax));
    }

    /**
     * Returns the sound slots.
     */
    public List<SoundSlot> getSoundSlots() {
        return soundSlots;
    }
}
