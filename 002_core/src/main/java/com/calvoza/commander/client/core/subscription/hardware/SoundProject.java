/*
 * Builds an in-memory copy of a persisted sound project by copying its identifiers, designation
 * and reference, and by wrapping each of its persisted sounds as a SoundProjectSound. Fields are
 * set only in the constructor and read through the getters.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentSoundProject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentSoundProjectSound;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SoundProject implements StoredObject {

    /** Fields */
    private UUID uuid;
    private UUID templateUuid;
    private String designation;
    private String reference;
    private List<SoundProjectSound> sounds = new ArrayList<>();

    /** ctor */
    public SoundProject(PersistentSoundProject source) {
        uuid = source.getUuid();
        templateUuid = source.getTemplateUuid();
        designation = source.getDesignation();
        reference = source.getReference();
        // Wraps the sounds one to one, so the list keeps the source order and size; an empty
        // source list gives an empty list.
        for (PersistentSoundProjectSound item : source.getSounds()) {
            sounds.add(new SoundProjectSound(item));
        }
    }

    /** Getters */
    @Override
    public UUID getUuid() {
        return uuid;
    }
    public UUID getTemplateUuid() {
        return templateUuid;
    }
    public String getDesignation() {
        return designation;
    }
    public String getReference() {
        return reference;
    }
    public List<SoundProjectSound> getSounds() {
        // Returns the internal list itself, not a copy, so a caller's changes alter this project.
        return sounds;
    }

}
