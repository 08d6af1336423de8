// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): a light effect.
package com.calvoza.dcc.configuration;

/**
 * An effect applied to a light output: its index and its value.
 */
public class LightEffect {

    private final int index;
    private final int value;

    public LightEffect(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public int getValue() {
        return value;
    }
}
