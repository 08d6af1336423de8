// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a sound slot of a sound decoder.
package com.calvoza.dcc.configuration;

/**
 * A slot holding one sound in a sound decoder.
 */
public class SoundSlot {

    private final int index;

    /**
     * Creates the slot at the given position.
     */
    public SoundSlot(int index) {
        this.index = index;
    }

    /**
     * Returns the position of the slot.
     */
    public int getIndex() {
        return index;
    }
}
