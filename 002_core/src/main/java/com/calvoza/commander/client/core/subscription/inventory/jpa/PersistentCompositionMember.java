/*
 * Links one vehicle into a composition with a role type and a position. The member owns the
 * foreign keys to both the composition and the vehicle. Its position is renumbered by the
 * composition's addMember and removeMember through the protected setter.
 */
package com.calvoza.commander.client.core.subscription.inventory.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.inventory.CompositionMemberType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

@Entity
@Cacheable
@Table(name = "INVENTORY_COMPOSITION_MEMBER")
@NamedQuery(name = PersistentCompositionMember.QN.RETRIEVE_BY_UUID,
		query = "SELECT item FROM PersistentCompositionMember item WHERE item.uuid=:uuid")
public class PersistentCompositionMember implements StoredObject, Serializable {

	private static final long serialVersionUID = 8756633395159667950L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;

	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	@Version
	@Column(name = "VERSION")
	private long version = 0L;

	/**
	 * Owning side of the composition's members list. This field, not the list, sets
	 * COMPOSITION_ID.
	 */
	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "COMPOSITION_ID", nullable = false)
	private PersistentComposition composition;

	/**
	 * Stored by constant name, so renaming a CompositionMemberType constant leaves existing rows
	 * unreadable.
	 */
	@Column(name = "MEMBER_TYPE", nullable = false, length = 40)
	@Enumerated(EnumType.STRING)
	private CompositionMemberType type;

	/**
	 * A member always refers to a stored vehicle; the column is not nullable.
	 */
	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "VEHICLE_ID", nullable = false)
	private PersistentVehicle vehicle;

	/**
	 * Position within the composition, starting at 1. The composition's members list is ordered by
	 * this value.
	 */
	@Column(name = "POSITION", nullable = false)
	private int position;

	public PersistentCompositionMember() {
	}

	/**
	 * The constructor only sets fields. It does not add the member to the composition's list, so
	 * the caller must also call addMember for the list and the renumbered positions to match.
	 */
	public PersistentCompositionMember(PersistentComposition composition, CompositionMemberType type,
			PersistentVehicle vehicle, int position) {
		this.uuid = UUID.randomUUID();
		this.composition = composition;
		this.type = type;
		this.vehicle = vehicle;
		this.position = position;
	}

	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	public PersistentComposition getComposition() {
		return this.composition;
	}

	public PersistentVehicle getVehicle() {
		return this.vehicle;
	}

	public CompositionMemberType getMemberType() {
		return this.type;
	}

	public int getPosition() {
		return this.position;
	}

	/**
	 * Protected so that positions change only through the composition's renumbering in this
	 * package.
	 */
	protected void setPosition(int value) {
		this.position = value;
	}

	public static class QN {
		public static final String RETRIEVE_BY_UUID = "PersistentCompositionMember.retrieveByUuid";
	}
}
