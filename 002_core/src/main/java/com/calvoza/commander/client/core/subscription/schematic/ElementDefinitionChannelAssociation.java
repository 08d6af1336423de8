/*
 * Holds one channel association belonging to a parent element definition: its identifier,
 * designation, position index and the set of association types it permits. Every value is set in
 * the constructor and only read afterwards, since no setters exist.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.EnumSet;
import java.util.UUID;

public class ElementDefinitionChannelAssociation {

    private ElementDefinition parent;
    private UUID uuid;
    private String designation;
    private int index;
    private EnumSet<DigitalDeviceChannelAssociationType> allowedTypes;

    

    public ElementDefinitionChannelAssociation(ElementDefinition parent, UUID uuid, String designation, int index,
			EnumSet<DigitalDeviceChannelAssociationType> allowedTypes) {
		super();
		this.parent = parent;
		this.uuid = uuid;
		this.designation = designation;
		this.index = index;
		this.allowedTypes = allowedTypes;
	}

	public ElementDefinition getParent() {
        return this.parent;
    }

    /**
     * Gets the channel association unique identifier.
     */
    public UUID getUuid() {
        return uuid;
    }

    public String getDesignation() {
        return designation;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Hands back the same EnumSet reference given to the constructor, not a copy, so any change
     * made through it is seen by every other holder of this association.
     */
    public EnumSet<DigitalDeviceChannelAssociationType> getAllowedTypes() {
        return allowedTypes;
    }
}
