// Stand-in for the maker's DCC library (com.calvoza.dcc.core): the value of an option of a port adapter.
package com.calvoza.dcc.core;

/**
 * The value of an option of a port adapter, as text.
 */
public class OptionValue {

    private final OptionDescriptor descriptor;
    private final String textValue;

    /**
     * Creates the value.
     */
    public OptionValue(OptionDescriptor descriptor, String textValue) {
        this.descriptor = descriptor;
        this.textValue = textValue;
    }

    /**
     * Returns the option described.
     */
    public OptionDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Returns the value as text.
     */
    public String getTextValue() {
        return textValue;
    }
}
