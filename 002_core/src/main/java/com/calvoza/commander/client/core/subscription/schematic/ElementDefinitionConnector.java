/*
 * Describes a connection point on a parent element definition: its identifier, integer position,
 * facing angle, and the element types expected on its incoming and outgoing sides. Both
 * constructors fill the same fields, one taking x and y separately and one reading them from a
 * Coordinates value, and nothing changes after construction.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class ElementDefinitionConnector {

	private ElementDefinition parent;
	private UUID uuid;
	private int x;
	private int y;
	private SchematicElementAngle angle;
	private SchematicElementType incomingElementType;
	private SchematicElementType outgoingElementType;

	public ElementDefinitionConnector(ElementDefinition parent, UUID uuid, int x, int y, SchematicElementAngle angle,
			SchematicElementType incomingElementType, SchematicElementType outgoingElementType) {
		super();
		this.parent = parent;
		this.uuid = uuid;
		this.x = x;
		this.y = y;
		this.angle = angle;
		this.incomingElementType = incomingElementType;
		this.outgoingElementType = outgoingElementType;
	}

	/**
	 * Copies coord.x and coord.y at construction, so later changes to that Coordinates object do
	 * not move the connector; coord must not be null.
	 */
	public ElementDefinitionConnector(ElementDefinition parent, UUID uuid, Coordinates coord, SchematicElementAngle angle,
			SchematicElementType incomingElementType, SchematicElementType outgoingElementType) {
		super();
		this.parent = parent;
		this.uuid = uuid;
		this.x = coord.x;
		this.y = coord.y;
		this.angle = angle;
		this.incomingElementType = incomingElementType;
		this.outgoingElementType = outgoingElementType;
	}

	public ElementDefinition getParent() {
		return parent;
	}

	/**
	 * Gets the connector unique identifier.
	 */
	public UUID getUuid() {
		return uuid;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public SchematicElementAngle getAngle() {
		return this.angle;
	}

	public SchematicElementType getIncomingElementType() {
		return incomingElementType;
	}

	public SchematicElementType getOutgoingElementType() {
		return outgoingElementType;
	}
}
