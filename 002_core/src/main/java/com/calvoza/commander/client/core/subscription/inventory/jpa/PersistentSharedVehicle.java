/*
 * Records a vehicle shared with a contact, along with the share's state and its event log entries.
 * A new share starts in the CREATED state and gets a random UUID. Event logs are loaded eagerly
 * and cascaded, so persisting or removing a share does the same to its logs. The list-all query
 * orders shares by the shared vehicle's prototype, ignoring case. InventoryDAO creates these
 * entities and changes their state through the protected setter.
 */
package com.calvoza.commander.client.core.subscription.inventory.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicleState;

import jakarta.persistence.Cacheable;
import jakarta.persistence.CascadeType;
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
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Entity
@Cacheable
@Table(name = "INVENTORY_SHARED_VEHICLE")
@NamedQueries({
		// item.vehicle.prototype makes the query join the vehicle table, so this sort follows the
		// vehicle's current prototype.
		@NamedQuery(name = PersistentSharedVehicle.QN.RETRIEVE_ALL,
				query = "SELECT item FROM PersistentSharedVehicle item ORDER BY LOWER(item.vehicle.prototype) ASC"),
		@NamedQuery(name = PersistentSharedVehicle.QN.RETRIEVE_BY_UUID,
				query = "SELECT item FROM PersistentSharedVehicle item WHERE item.uuid=:uuid")
})
public class PersistentSharedVehicle implements StoredObject, Serializable {

	private static final long serialVersionUID = -212342630795618501L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;

	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	// Optimistic-lock counter, bumped by JPA on each update of the state or other columns.
	@Version
	@Column(name = "VERSION")
	private long version = 0L;

	// The contact is kept as a bare UUID with no entity relation, so nothing in the database ties
	// it to a stored contact.
	@Column(name = "CONTACT_UUID", nullable = false)
	private UUID contactUuid;

	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "VEHICLE_ID", nullable = false)
	private PersistentVehicle vehicle;

	@Column(name = "STATE", nullable = false, length = 20)
	@Enumerated(EnumType.STRING)
	private SharedVehicleState state;

	// No OrderBy is given, so the order of the loaded event logs is not specified by this mapping.
	@OneToMany(mappedBy = "sharedVehicle", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
	private List<PersistentSharedVehicleEventLog> eventLogs = new ArrayList<PersistentSharedVehicleEventLog>();

	// No-argument constructor for JPA loading; it leaves the state and UUID null.
	public PersistentSharedVehicle() {
	}

	public PersistentSharedVehicle(PersistentVehicle vehicle, UUID contactUuid) {
		this.uuid = UUID.randomUUID();
		this.contactUuid = contactUuid;
		this.vehicle = vehicle;
		this.state = SharedVehicleState.CREATED;
	}

	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	public PersistentVehicle getVehicle() {
		return this.vehicle;
	}

	public UUID getContactUuid() {
		return this.contactUuid;
	}

	public SharedVehicleState getState() {
		return this.state;
	}

	// Protected so that the state changes through InventoryDAO.updateSharedVehicle in this
	// package.
	protected void setState(SharedVehicleState value) {
		this.state = value;
	}

	public List<PersistentSharedVehicleEventLog> getEventLogs() {
		return this.eventLogs;
	}

	// Adds the entry to the in-memory list only. The row gets its SHARED_VEHICLE_ID from the
	// entry's own sharedVehicle field, so that field must point to this share.
	protected void addEventLog(PersistentSharedVehicleEventLog item) {
		this.eventLogs.add(item);
	}

	// Because of the cascade, removing the entry from the list does not by itself delete its row.
	protected void removeEventLog(PersistentSharedVehicleEventLog item) {
		this.eventLogs.remove(item);
	}

	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentSharedVehicle.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentSharedVehicle.retrieveByUuid";
	}
}
