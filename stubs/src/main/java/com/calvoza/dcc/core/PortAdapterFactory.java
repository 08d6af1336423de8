// Stand-in for the maker's DCC library (com.calvoza.dcc.core): source of the port adapters of one kind.
package com.calvoza.dcc.core;

import java.util.Collection;

/**
 * Offers the port adapters of one kind and tells its listeners about them.
 */
public interface PortAdapterFactory {

    /**
     * Adds a listener; ports that already exist are not reported to it.
     */
    void addPortAdapterFactoryListener(PortAdapterFactoryListener listener);

    /**
     * Returns the ports offered now.
     */
    Collection<PortAdapter> getPorts();
}
