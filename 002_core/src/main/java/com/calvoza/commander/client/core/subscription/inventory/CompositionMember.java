/*
 * Copies a PersistentCompositionMember's uuid, position and member type into a plain object, and
 * keeps only the uuid of the member's vehicle, not the vehicle itself. Nothing links it back to
 * the entity afterwards.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.inventory.jpa.PersistentCompositionMember;

import java.util.UUID;

public class CompositionMember
	implements StoredObject {
	// Attributes-------------------------------------------------------------->>
	// ===================================================================================== >>

	private UUID uuid;

	/**
	 * Copied as given; nothing here checks the range or uniqueness of the position.
	 */
	private int position;

	private CompositionMemberType memberType;

	private UUID vehicleUuid;

	// Constructors------------------------------------------------------------>>
	// ===================================================================================== >>

	public CompositionMember( final PersistentCompositionMember source ) {
		this.uuid = source.getUuid();

		this.position = source.getPosition();

		this.memberType = source.getMemberType();

		// The source's vehicle must not be null, or this throws a NullPointerException; only its
		// uuid is kept.
		this.vehicleUuid = source.getVehicle().getUuid();
	}

	// Operations-------------------------------------------------------------->>
	// ===================================================================================== >>

	/**
	 * @return the uuid
	 */
	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	/**
	 * @return the position
	 */
	public int getPosition() {
		return this.position;
	}

	/**
	 * @return the memberType
	 */
	public CompositionMemberType getMemberType() {
		return this.memberType;
	}

	/**
	 * @return the vehicleUuid
	 */
	public UUID getVehicleUuid() {
		return this.vehicleUuid;
	}
}
