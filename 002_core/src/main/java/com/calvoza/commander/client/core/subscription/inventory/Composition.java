/*
 * Builds a detached view of a PersistentComposition by copying its uuid and designation and
 * converting each persistent member into a CompositionMember, in the order the source returns
 * them. Once built it holds no reference to the entity, so later changes to the entity do not show
 * here.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.inventory.jpa.PersistentComposition;
import com.calvoza.commander.client.core.subscription.inventory.jpa.PersistentCompositionMember;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Composition
	implements StoredObject {

	// Attributes-------------------------------------------------------------->>
	// ===================================================================================== >>

	private UUID uuid;

	private String designation;

	/**
	 * The list starts empty and is filled only by the constructor; getMembers returns this live
	 * list.
	 */
	private List<CompositionMember> members = new ArrayList<CompositionMember>();

	// Constructors------------------------------------------------------------>>
	// ===================================================================================== >>

	/**
	 * @param source
	 */
	public Composition( final PersistentComposition source ) {
		// The source must not be null, and its member list must be non-null for the loop below.
		this.uuid = source.getUuid();

		this.designation = source.getDesignation();

		for( final PersistentCompositionMember member : source.getMembers() )
			this.members.add( new CompositionMember( member ) );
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
	 * @return the designation
	 */
	public String getDesignation() {
		return this.designation;
	}

	/**
	 * @return the members
	 */
	public List<CompositionMember> getMembers() {
		return this.members;
	}
}
