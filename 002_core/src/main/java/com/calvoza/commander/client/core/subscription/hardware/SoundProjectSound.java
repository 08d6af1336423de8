/*
 * Read-only copy of one persisted project sound. The constructor copies its UUID, slot and usage
 * once, and SoundProject builds one of these per persisted sound.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentSoundProjectSound;
import com.calvoza.trainopedia.common.types.SoundUsage;

import java.util.UUID;

public class SoundProjectSound implements StoredObject {

    /** Fields */
    private UUID uuid;
    /**
     * Copied as is from the persisted sound; no range check is made here.
     */
    private int slot;
    private SoundUsage usage;

    /** ctor */
    public SoundProjectSound(PersistentSoundProjectSound source) {
        uuid = source.getUuid();
        slot = source.getSlot();
        usage = source.getUsage();
    }

    /** Getters */
    @Override
    public UUID getUuid() {
        return uuid;
    }
    public int getSlot() {
        return slot;
    }
    public SoundUsage getUsage() {
        return usage;
    }



}
