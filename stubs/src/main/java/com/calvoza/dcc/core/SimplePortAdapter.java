// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a port adapter held as plain values.
package com.calvoza.dcc.core;

/**
 * A port adapter held as plain values.
 */
class SimplePortAdapter implements PortAdapter {

    private final String designation;
    private final PortAdapterSettings settings;

    SimplePortAdapter(String designation, PortAdapterSettings settings) {
        this.designation = designation;
        this.settings = settings;
    }

    @Override
    public PortAdapterType getType() {
        return settings.getType();
    }

    @Override
    public String getDesignation() {
        return designation;
    }

    @Override
    public PortAdapterSettings getSettings() {
        return settings;
    }

    @Override
    public String toString() {
        return getType() + ":" + designation;
    }
}
