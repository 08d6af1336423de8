// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): function mapping action on a sound.
package com.calvoza.dcc.configuration;

/**
 * A function mapping action on a sound.
 */
public class FunctionMappingActionSound extends FunctionMappingAction {

    private final SoundKey soundKey;

    /**
     * Creates the action of the given kind on the given target.
     */
    public FunctionMappingActionSound(FunctionMappingActionType actionType, boolean readOnly, SoundKey soundKey) {
        super(actionType, readOnly);
        this.soundKey = soundKey;
    }

    /**
     * Returns the target of the action.
     */
    public SoundKey getSoundKey() {
        return soundKey;
    }
}
