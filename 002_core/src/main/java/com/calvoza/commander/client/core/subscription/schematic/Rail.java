package com.calvoza.commander.client.core.subscription.schematic;

import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentRail;

import java.util.Map;
import java.util.UUID;

/**
 * The Class Rail.
 */
public class Rail extends SchematicElement {

	/** The type. */
	private RailType railType;
	
	/** The remote designation. */
	private String remoteDesignation;

	/**
	 * Instantiates a new rail.
	 * 
	 * @param definition
	 *            the definition
	 * @param uuid
	 *            the uuid
	 * @param position
	 *            the position
	 * @param orientation
	 *            the orientation
	 */
	public Rail(RailDefinition definition, UUID uuid, Coordinates position, SchematicElementAngle orientation) {
		// New rails take their type from the definition and start with remote designation "R1".
		super(definition, uuid, position, orientation);
		this.railType = definition.getRailType();
		this.remoteDesignation = "R1";
		// Uses the same context key as the other constructor and the setter, and all three must
		// stay identical.
		setContextValue("REMOTE_DESIGNATION", this.remoteDesignation);
	}

	/**
	 * Instantiates a new rail.
	 * 
	 * @param definitions
	 *            the definitions
	 * @param source
	 *            the source
	 */
	public Rail(Map<UUID, RailDefinition> definitions, PersistentRail source) {
		super(definitions, source);
		// The cast holds as long as the superclass takes the definition from the given map, whose
		// values are all RailDefinition.
		this.railType = ((RailDefinition) getDefinition()).getRailType();
		this.remoteDesignation = source.getRemoteDesignation();
		setContextValue("REMOTE_DESIGNATION", this.remoteDesignation);
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public RailType getRailType() {
		return railType;
	}

	/**
	 * Gets the remote designation.
	 * 
	 * @return the remoteDesignation
	 */
	public String getRemoteDesignation() {
		return remoteDesignation;
	}

	/**
	 * Sets the remote designation.
	 * 
	 * @param value
	 *            the remoteDesignation to set
	 */
	protected void setRemoteDesignation(String value) {
		this.remoteDesignation = value;
		// Sets the inherited dirty flag before the context value is refreshed.
		this.dirty = true;
		setContextValue("REMOTE_DESIGNATION", this.remoteDesignation);
	}
}
