/*
 * Base for canton definitions: fixes the element type to CANTON and keeps the CantonType each
 * subclass passes in, which Canton copies onto its instances.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class CantonDefinition extends ElementDefinition {
	private CantonType cantonType;

	protected CantonDefinition(
			final UUID uuid,
			final int width,
			final int height,
			final CantonType cantonType,
			final boolean simulationActivable
	) {
		super(uuid, SchematicElementType.CANTON, width, height, simulationActivable);
		this.cantonType = cantonType;
	}

	public CantonType getCantonType() {
		return this.cantonType;
	}

}
