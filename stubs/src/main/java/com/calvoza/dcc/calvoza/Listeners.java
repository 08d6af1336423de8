// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): listener list of the simulated gateway.
package com.calvoza.dcc.calvoza;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

/**
 * Listeners of one kind, each held once, told in the order they were added.
 */
final class Listeners<T> {

    private final Set<T> items = new CopyOnWriteArraySet<>();

    void add(T listener) {
        if (listener != null) {
            items.add(listener);
        }
    }

    void remove(T listener) {
        items.remove(listener);
    }

    void fire(Consumer<T> call) {
        for (T listener : items) {
            call.accept(listener);
        }
    }
}
