/*
 * Element definition fixed to kind SIGNAL that adds a SignalType; its constructor is protected, so
 * it is built by subclasses or within this package.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class SignalDefinition extends ElementDefinition {
    private SignalType signalType;

    protected SignalDefinition(UUID uuid, int width, int height, SignalType signalType, boolean simulationActivable) {
        super(uuid, SchematicElementType.SIGNAL, width, height, simulationActivable);
        this.signalType = signalType;

    }

    public SignalType getSignalType() {
        return this.signalType;
    }

}
