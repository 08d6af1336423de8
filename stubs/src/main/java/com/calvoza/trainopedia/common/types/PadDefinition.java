// Stand-in for the maker's catalogue library (common types): a labelled solder pad of a decoder.
package com.calvoza.trainopedia.common.types;

public class PadDefinition {

    private final String designation;

    /**
     * Creates the pad with the label printed beside it.
     */
    public PadDefinition(String designation) {
        this.designation = designation;
    }

    /**
     * Returns the pad label.
     */
    public String getDesignation() {
        return designation;
    }
}
