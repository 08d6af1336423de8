/*
 * Stores one connection of a motherboard: its wiring, its physical signal identifier, the owning
 * PersistentMotherboard and a list of attached PersistentMotherboardConnectionDevice rows. It can
 * be built from explicit values or copied from a MotherboardConnection. Either way it gets a new
 * random UUID and takes the given board as its owner. Devices cascade with the connection and load
 * eagerly, while the device side holds the foreign key named by mappedBy.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.MotherboardConnection;
import com.calvoza.trainopedia.common.types.ConnectionWireing;
import com.calvoza.trainopedia.common.types.SignalIdentifier;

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
@Table(name = "HARDWARE_MOTHERBOARD_CONNECTION")
@NamedQueries({
	// Unlike the other retrieveAll queries here, this one has no ORDER BY, so callers cannot rely
	// on the order of its results.
	@NamedQuery(name = "PersistentMotherboardConnection.retrieveAll", query = "SELECT item FROM PersistentMotherboardConnection item "),
	@NamedQuery(name = "PersistentMotherboardConnection.retrieveByUuid", query = "SELECT item FROM PersistentMotherboardConnection item WHERE item.uuid=:uuid")
})
public class PersistentMotherboardConnection extends AbstractStoredObject implements StoredObject, Serializable {

	private static final long serialVersionUID = -3215500838887986760L;

	public static class QN {
		
		public static final String RETRIEVE_ALL = "PersistentMotherboardConnection.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentMotherboardConnection.retrieveByUuid";
	}
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;

	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	@Version
	@Column(name = "VERSION")
	private long version = 0;
	
	// Required owner: a connection cannot be stored without a board, and the board is loaded along
	// with it.
	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "MOTHERBOARD_ID", nullable = false)
	private PersistentMotherboard motherboard;
	
	// Both enum columns store the constant name and allow null.
	@Column(name = "CONNECTION_WIREING")
	@Enumerated(EnumType.STRING)
	private ConnectionWireing connectionWireing;
	
	@Column(name = "PHYSICAL_SIGNAL_IDENTIFIER")
	@Enumerated(EnumType.STRING)
	private SignalIdentifier signalIdentifier;

	@OneToMany(mappedBy = "motherboardConnection", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	private List<PersistentMotherboardConnectionDevice> devices = new ArrayList<>();

	public PersistentMotherboardConnection(PersistentMotherboard motherboard, ConnectionWireing connectionWireing, SignalIdentifier signalIdentifier) {
		super();

		this.uuid = UUID.randomUUID();
		this.motherboard = motherboard;
		this.connectionWireing = connectionWireing;
		this.signalIdentifier = signalIdentifier;
	}


	// No-argument constructor used by JPA when loading rows; uuid and motherboard stay null until
	// the row's values are filled in.
	public PersistentMotherboardConnection() {
		super();
	}


	// Copies only the wiring and signal identifier from source; the device list starts empty.
	public PersistentMotherboardConnection(PersistentMotherboard motherboard, MotherboardConnection source) {
		super();
		
		this.uuid = UUID.randomUUID();
		this.motherboard = motherboard;
		this.connectionWireing = source.getConnectionWireing();
		this.signalIdentifier = source.getSignalIdentifier();
	}


	/* (non-Javadoc)
	 * @see com.lanrilia.framework.utils.model.StoredObject#getUuid()
	 */
	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	public ConnectionWireing getConnectionWireing() {
		return connectionWireing;
	}

	public SignalIdentifier getSignalIdentifier() {
		return signalIdentifier;
	}

	// Returns the live list, not a copy, so a caller's changes affect this entity.
	public List<PersistentMotherboardConnectionDevice> getDevices() {
		return this.devices;
	}
	
	// Updates only the in-memory list. Since the device owns the foreign key, the device must
	// itself reference this connection for the link to be saved.
	protected void addDevice(PersistentMotherboardConnectionDevice item) {
		this.devices.add(item);
	}

	protected void removeDevice(PersistentMotherboardConnectionDevice item) {
		// Drops the device from the list without deleting its row, because orphan removal is not
		// enabled.
		this.devices.remove(item);
	}
}
