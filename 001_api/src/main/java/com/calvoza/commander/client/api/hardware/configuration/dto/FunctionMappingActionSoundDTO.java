/*
 * Action DTO for the four *_SOUND action types, extending the shared action fields with a
 * SoundKey.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionMappingActionSound;
import com.calvoza.dcc.configuration.FunctionMappingActionType;
import com.calvoza.dcc.configuration.SoundKey;

public class FunctionMappingActionSoundDTO extends FunctionMappingActionDTO {
    private SoundKey soundKey;

    /**
     * Leaves actionType and soundKey null until a setter or Jackson fills them.
     */
    public FunctionMappingActionSoundDTO() {
    }

    public FunctionMappingActionSoundDTO(FunctionMappingActionType actionType) {
        super(actionType);
    }

    /**
     * The base constructor copies the shared fields first, then the sound key is taken from the
     * source.
     */
    public FunctionMappingActionSoundDTO(FunctionMappingActionSound source) {
        super(source);
        this.soundKey = source.getSoundKey();
    }

    public SoundKey getSoundKey() {
        return soundKey;
    }

    public void setSoundKey(SoundKey soundKey) {
        this.soundKey = soundKey;
    }
}
