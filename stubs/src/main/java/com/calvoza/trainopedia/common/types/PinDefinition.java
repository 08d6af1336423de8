// Stand-in for the maker's catalogue library (common types): a numbered pin of a decoder socket.
package com.calvoza.trainopedia.common.types;

public class PinDefinition {

    private final int number;

    /**
     * Creates the pin of the given number (counted from 1).
     */
    public PinDefinition(int number) {
        this.number = number;
    }

    /**
     * Returns the pin number.
     */
    public int getNumber() {
        return number;
    }
}
