package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

/**
 * The Class MarkerDefinition.
 */
public class MarkerDefinition extends ElementDefinition {

	/** The maker type. */
	private MarkerType makerType;

	/**
	 * Instantiates a new marker definition.
	 * 
	 * @param uuid
	 *            the uuid
	 * @param elementWidth
	 *            the element width
	 * @param elementHeight
	 *            the element height
	 * @param markerType
	 *            the marker type
	 * @param functional
	 *            the functional
	 */
	protected MarkerDefinition(UUID uuid, int elementWidth, int elementHeight, MarkerType markerType,
			boolean functional) {
		// The element type is always MARKER for marker definitions. Only the UUID, size, marker
		// type and functional flag vary.
		super(uuid, SchematicElementType.MARKER, elementWidth, elementHeight, functional);
		this.makerType = markerType;
	}

	/**
	 * Gets the maker type.
	 * 
	 * @return the maker type
	 */
	public MarkerType getMarkerType() {
		// Returns the type fixed at construction; each subclass passes its own constant.
		return makerType;
	}

}
