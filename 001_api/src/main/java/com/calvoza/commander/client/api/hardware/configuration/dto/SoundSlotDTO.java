/*
 * Holds a sound slot's index as an int, 0 until set or copied.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.SoundSlot;

/**
 * Snapshot of one sound slot, identified by its index in the sound configuration.
 */
public class SoundSlotDTO {

    private int index;

    public SoundSlotDTO() {

    }

    /**
     * A null soundSlot throws NullPointerException.
     */
    public SoundSlotDTO(SoundSlot soundSlot) {
        this.index = soundSlot.getIndex();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
