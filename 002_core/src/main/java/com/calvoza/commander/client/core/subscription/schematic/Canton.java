/*
 * Places a canton element on the schematic and caches the CantonType of its definition. One
 * constructor takes a definition directly; the other rebuilds from a stored PersistentCanton and a
 * map of definitions.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentCanton;

import java.util.Map;
import java.util.UUID;

public class Canton extends SchematicElement {
	private CantonType cantonType;

	public Canton(final CantonDefinition definition, final UUID uuid, final Coordinates position, final SchematicElementAngle rotation) {
		super(definition, uuid, position, rotation);
		this.cantonType = definition.getCantonType();
	}

	public Canton(final Map<UUID, CantonDefinition> definitions, final PersistentCanton source) {
		super(definitions, source);
		// Reads the definition only after super has resolved it; if that definition is not a
		// CantonDefinition the cast throws.
		this.cantonType = ((CantonDefinition) this.getDefinition()).getCantonType();
	}

	public CantonType getCantonType() {
		return this.cantonType;
	}

}
