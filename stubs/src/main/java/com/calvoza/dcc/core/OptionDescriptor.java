// Stand-in for the maker's DCC library (com.calvoza.dcc.core): describes an option of a port adapter.
package com.calvoza.dcc.core;

/**
 * Describes an option of a port adapter: which option it is and what kind of value it holds.
 */
public class OptionDescriptor {

    private final OptionType type;
    private final OptionContent content;

    /**
     * Creates the descriptor.
     */
    public OptionDescriptor(OptionType type, OptionContent content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Returns which option it is.
     */
    public OptionType getType() {
        return type;
    }

    /**
     * Returns what kind of value it holds.
     */
    public OptionContent getContent() {
        return content;
    }
}
