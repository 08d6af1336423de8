// Stand-in for the maker's DCC library (com.calvoza.dcc.core): listener of a port adapter factory.
package com.calvoza.dcc.core;

/**
 * Told about the life of the port adapters of a factory.
 */
public interface PortAdapterFactoryListener {

    /**
     * Called when a port adapter appeared.
     */
    void onPortAdapterAdded(PortAdapterFactory factory, PortAdapter adapter);

    /**
     * Called when a port adapter was closed.
     */
    void onPortAdapterClosed(PortAdapterFactory factory, PortAdapter adapter);

    /**
     * Called when a port adapter disappeared.
     */
    void onPortAdapterRemoved(PortAdapterFactory factory, PortAdapter adapter);

    /**
     * Called when a gateway was allocated on the port adapter.
     */
    void onPortAdapterAllocated(PortAdapterFactory factory, PortAdapter adapter);

    /**
     * Called when the gateway of the port adapter was released.
     */
    void onPortAdapterReleased(PortAdapterFactory factory, PortAdapter adapter);
}
