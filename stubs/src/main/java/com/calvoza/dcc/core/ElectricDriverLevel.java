// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a selectable level of a power supply.
package com.calvoza.dcc.core;

/**
 * A level a power supply can be set to: a key naming it and its value (volts, amperes or a
 * sensitivity step).
 */
public class ElectricDriverLevel {

    private final String key;
    private final Float value;

    /**
     * Creates a level.
     */
    public ElectricDriverLevel(String key, Float value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns the key naming the level.
     */
    public String getKey() {
        return key;
    }

    /**
     * Returns the value of the level.
     */
    public Float getValue() {
        return value;
    }

    @Override
    public String toString() {
        return key;
    }
}
