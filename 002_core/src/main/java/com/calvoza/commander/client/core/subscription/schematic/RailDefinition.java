package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

/**
 * The Class RailDefinition.
 */
public class RailDefinition extends ElementDefinition {
	
	/** The type. */
	private RailType railType;

	/**
	 * Instantiates a new rail definition.
	 * 
	 * @param uuid
	 *            the uuid
	 * @param elementWidth
	 *            the element width
	 * @param elementHeight
	 *            the element height
	 * @param railType
	 *            the rail type
	 * @param functional
	 *            the functional
	 */
	protected RailDefinition(UUID uuid, int elementWidth, int elementHeight, RailType railType, boolean functional) {
		// The element type is always RAIL for rail definitions. Subclasses supply the UUID, size,
		// rail type and functional flag.
		super(uuid, SchematicElementType.RAIL, elementWidth, elementHeight, functional);
		this.railType = railType;
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public RailType getRailType() {
		return railType;
	}

}
