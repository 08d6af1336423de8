// Stand-in for the maker's DCC library (com.calvoza.dcc.core): the settings of a port adapter.
package com.calvoza.dcc.core;

import java.util.List;

/**
 * The settings of a port adapter: its kind and its option values.
 */
public class PortAdapterSettings {

    private final PortAdapterType type;
    private final List<OptionValue> options;

    /**
     * Creates the settings.
     */
    public PortAdapterSettings(PortAdapterType type, List<OptionValue> options) {
        this.type = type;
        this.options = options;
    }

    /**
     * Returns the kind of the port.
     */
    public PortAdapterType getType() {
        return type;
    }

    /**
     * Returns the option values.
     */
    public List<OptionValue> getOptions() {
        return options;
    }
}
