/*
 * Links one channel slot of a schematic element's definition to a digital device channel and
 * tracks whether the link changed since it was loaded. The stored form is the channel UUID; the
 * live DigitalDeviceChannel object is attached separately, by bind or setDigitalDeviceChannel. The
 * dirty flag is raised by those setters and lowered only by clearDirty.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentDigitalDeviceChannelAssociation;

import java.util.UUID;

public class DigitalDeviceChannelAssociation {
	private UUID uuid;
	private SchematicElement schematicElement;
	private ElementDefinitionChannelAssociation definition;
	/**
	 * Copied from the definition's index in both constructors, never from stored data.
	 */
	private int schematicElementIndex = 0;
	private DigitalDeviceChannelAssociationType associationType;
	private UUID digitalDeviceChannelUuid;
	/**
	 * Stays null after construction until bind or setDigitalDeviceChannel provides it.
	 */
	private DigitalDeviceChannel digitalDeviceChannel=null;
	/**
	 * Raised by setAssociationType and by setDigitalDeviceChannel when the channel UUID changes;
	 * only clearDirty lowers it.
	 */
	private boolean dirty=false;

	/**
	 * Rebuilds from stored data: UUID, association type and channel UUID come from the source, so
	 * the object starts clean.
	 */
	protected DigitalDeviceChannelAssociation(final SchematicElement element, final ElementDefinitionChannelAssociation definition, final PersistentDigitalDeviceChannelAssociation source) {
		this.schematicElement=element;
		this.definition=definition;
		this.uuid=source.getUuid();
		this.schematicElementIndex=definition.getIndex();
		this.associationType=source.getAssociationType();
		this.digitalDeviceChannelUuid=source.getDigitalDeviceChannelUuid();
	}

	/**
	 * Starts an unlinked association with a freshly generated random UUID and null type and
	 * channel UUID.
	 */
	protected DigitalDeviceChannelAssociation(final SchematicElement element, final ElementDefinitionChannelAssociation definition, final UUID uuid) {
		this.schematicElement=element;
		this.definition=definition;
		this.uuid=UUID.randomUUID();
		this.schematicElementIndex=definition.getIndex();
		this.digitalDeviceChannelUuid=null;
		this.associationType=null;
	}

	public boolean isDirty() {
		return this.dirty;
	}
	
	protected void clearDirty() {
		this.dirty=false;
	}

	public SchematicElement getSchematicElement() {
		return this.schematicElement;
	}

	public UUID getUuid() {
		return this.uuid;
	}

	public ElementDefinitionChannelAssociation getDefinition() {
		return this.definition;
	}

	public int getSchematicElementIndex() {
		return this.schematicElementIndex;
	}

	public UUID getDigitalDeviceChannelUuid() {
		return this.digitalDeviceChannelUuid;
	}

	public DigitalDeviceChannel getDigitalDeviceChannel() {
		return this.digitalDeviceChannel;
	}
	
	/**
	 * Keeps the stored UUID in step with the target and raises dirty only on a real change. Null
	 * to U: store U, dirty. U to the same U: no change. U to null target: clear, dirty. Null with
	 * no UUID stored: nothing happens.
	 */
	protected void setDigitalDeviceChannel(final DigitalDeviceChannel target) {
		this.digitalDeviceChannel=target;
		if (target!=null) {
			if (this.digitalDeviceChannelUuid!=null) {
				if (!this.digitalDeviceChannelUuid.equals(target.getUuid())) {
					this.digitalDeviceChannelUuid=target.getUuid();
					this.dirty=true;
				}
			}
			else {
				this.digitalDeviceChannelUuid=target.getUuid();
				this.dirty=true;
			}
		} 
		else {
			if (this.digitalDeviceChannelUuid!=null) {
				this.digitalDeviceChannelUuid=null;
				this.dirty=true;
			}
		}

	}

	public DigitalDeviceChannelAssociationType getAssociationType() {
		return this.associationType;
	}

	/**
	 * Raises dirty even when the value equals the current one.
	 */
	protected void setAssociationType(final DigitalDeviceChannelAssociationType value) {
		this.associationType=value;
		this.dirty=true;
	}

	/**
	 * Attaches the channel object without touching the stored UUID or the dirty flag, so it never
	 * counts as a change.
	 */
	protected void bind(final DigitalDeviceChannel channel) {
		this.digitalDeviceChannel=channel;
	}
	
}
