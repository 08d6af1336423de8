// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a list of port adapters with listeners.
package com.calvoza.dcc.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the port adapters of one kind and tells its listeners when one is added, allocated or
 * released.
 */
class SimplePortAdapterFactory implements PortAdapterFactory {

    private final List<PortAdapter> ports = new CopyOnWriteArrayList<>();
    private final List<PortAdapterFactoryListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addPortAdapterFactoryListener(PortAdapterFactoryListener listener) {
        listeners.add(listener);
    }

    @Override
    public Collection<PortAdapter> getPorts() {
        return new ArrayList<>(ports);
    }

    void add(PortAdapter port) {
        ports.add(port);
        for (PortAdapterFactoryListener listener : listeners) {
            listener.onPortAdapterAdded(this, port);
        }
    }

    void fireAllocated(PortAdapter port) {
        for (PortAdapterFactoryListener listener : listeners) {
            listener.onPortAdapterAllocated(this, port);
        }
    }

    void fireReleased(PortAdapter port) {
        for (PortAdapterFactoryListener listener : listeners) {
            listener.onPortAdapterReleased(this, port);
        }
    }
}
