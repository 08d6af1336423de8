/*
 * Schematic element whose signal type is read from its SignalDefinition, in both the new-element
 * constructor and the rebuild constructor.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentSignal;

import java.util.Map;
import java.util.UUID;

public class Signal extends SchematicElement {
    private SignalType signalType;
    
    public Signal(SignalDefinition definition, UUID uuid, Coordinates position, SchematicElementAngle rotation) {
        super(definition, uuid, position, rotation);
        this.signalType = definition.getSignalType();
    }

    public Signal(Map<UUID, SignalDefinition> definitions, PersistentSignal source) {
        super(definitions, source);
        // The cast holds because the map given to super contains only SignalDefinition values.
        this.signalType = ((SignalDefinition)this.getDefinition()).getSignalType();
    }
    
    public SignalType getSignalType() {
        return this.signalType;
    }
}
