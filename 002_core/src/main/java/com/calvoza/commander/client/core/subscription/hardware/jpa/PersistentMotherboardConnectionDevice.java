/*
 * Maps one device on a motherboard connection to a database row, holding its device type, optional
 * light type, location and a set of positions. The position set lives only in memory, and the
 * table stores an int mask in its place. The full constructor and the JPA callbacks keep the two
 * in step: the mask is derived from the set on construction and before each insert or update, and
 * the set is rebuilt from the mask after a load. Rows are read through the two named queries,
 * whose names sit in QN so callers use the constants rather than repeating the strings.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.trainopedia.common.types.PhysicalDeviceLightType;
import com.calvoza.trainopedia.common.types.PhysicalDeviceLocation;
import com.calvoza.trainopedia.common.types.PhysicalDevicePosition;
import com.calvoza.trainopedia.common.types.PhysicalDeviceType;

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
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.PostLoad;
import jakarta.persistence.PrePersist;
import jakarta.persistence.PreUpdate;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.EnumSet;
import java.util.UUID;

@Entity
@Cacheable
@Table(name="HARDWARE_MOTHERBOARD_CONNECTION_DEVICE")
@NamedQueries( {
	// RETRIEVE_ALL has no ORDER BY, so rows come back in whatever order the database returns.
	// RETRIEVE_BY_UUID takes a :uuid parameter and matches at most one row, because the UUID
	// column is unique.
	@NamedQuery( name=PersistentMotherboardConnectionDevice.QN.RETRIEVE_ALL,
		query="SELECT item FROM PersistentMotherboardConnectionDevice item " ),
	@NamedQuery( name=PersistentMotherboardConnectionDevice.QN.RETRIEVE_BY_UUID,
		query="SELECT item FROM PersistentMotherboardConnectionDevice item WHERE item.uuid=:uuid" )
} )
public class PersistentMotherboardConnectionDevice
	extends AbstractStoredObject
	implements StoredObject, Serializable {
	// Fixed serialVersionUID, so serialized instances stay readable as long as the class keeps a
	// compatible shape.
	private static final long serialVersionUID = -6890616974039871837L;

	// QN only holds the query name constants that the @NamedQuery annotations above and any
	// callers refer to.
	public static class QN {
		public final static String RETRIEVE_ALL = "PersistentMotherboardConnectionDevice.retrieveAll";
		public final static String RETRIEVE_BY_UUID = "PersistentMotherboardConnectionDevice.retrieveByUuid";
	}

	// Identity Attributes----------------------------------------------------->>
	// ===================================================================================== >>
	
	@Id
	@GeneratedValue( strategy=GenerationType.IDENTITY )
	@Column( name="ID" )
	private long id;
	
	// The uuid is the identity exposed through getUuid, kept apart from the generated numeric id;
	// the unique constraint rejects a second row with the same value.
	@Column( name="UUID", nullable=false, unique=true )
	private UUID uuid;
	// Implements StoredObject's accessor and returns the uuid set in the full constructor or
	// loaded from the row.
	@Override
	public UUID getUuid() {
		return this.uuid;
	}
	
	// @Version enables optimistic locking: the provider raises the value on each update and
	// rejects an update whose stored version no longer matches, throwing an
	// OptimisticLockException.
	@Version
	@Column( name="VERSION" )
	private long version = 0;


	// Attributes-------------------------------------------------------------->>
	// ===================================================================================== >>

	/**
	 * Motherboard Connection this device belongs to
	 */
	@ManyToOne( optional=false, fetch=FetchType.EAGER )
	@JoinColumn( name="MOTHERBOARD_CONNECTION_ID", nullable=false )
	private PersistentMotherboardConnection motherboardConnection;

	// EnumType.STRING stores the constant's name, so renaming a PhysicalDeviceType constant leaves
	// existing rows with a name that no longer maps to a constant.
	@Column( name="DEVICE_TYPE", nullable=false )
	@Enumerated( EnumType.STRING )
	private PhysicalDeviceType deviceType;

	// The column is nullable, so a device may have no light type and getLightType then returns
	// null.
	@Column( name="LIGHT_TYPE", nullable=true )
	@Enumerated( EnumType.STRING )
	private PhysicalDeviceLightType lightType;

	@Column( name="DEVICE_LOCATION", nullable=false )
	@Enumerated( EnumType.STRING )
	private PhysicalDeviceLocation deviceLocation;

	// This is the persisted form of devicePosition. It is built from the set before insert or update and
	// expanded back into the set after load.
	@Column( name="DEVICE_POSITION_MASK", nullable=false )
	private int devicePositionMask;

	// Both @Transient and the transient keyword apply, so the set is neither written to the table
	// nor written by Java serialization; only the mask carries the positions in either case.
	@Transient
	private transient EnumSet<PhysicalDevicePosition> devicePosition;

	// Constructors------------------------------------------------------------>>
	// ===================================================================================== >>

	public PersistentMotherboardConnectionDevice() {
	}

	/**
	 * standard constructor
	 *
	 * @param motherboardConnection
	 * @param deviceType
	 * @param lightType
	 * @param deviceLocation
	 * @param devicePosition
	 */
	public PersistentMotherboardConnectionDevice(
		final PersistentMotherboardConnection motherboardConnection,
		final PhysicalDeviceType deviceType,
		final PhysicalDeviceLightType lightType,
		final PhysicalDeviceLocation deviceLocation,
		final EnumSet<PhysicalDevicePosition> devicePosition ) {

		// The uuid is generated in Java rather than by the database, so the device's identity is
		// known before it is persisted.
		this.uuid = UUID.randomUUID();

		this.motherboardConnection = motherboardConnection;
		this.deviceType = deviceType;
		this.lightType = lightType;
		this.deviceLocation = deviceLocation;
		this.devicePosition = devicePosition;
		// The mask is computed right away, so the column value is already consistent with the set
		// before any persist callback runs.
		this.devicePositionMask = PhysicalDevicePosition.buildMask( this.devicePosition );
	}


	// Operations-------------------------------------------------------------->>
	// ===================================================================================== >>

	/**
	 * @return the deviceType
	 */
	public PhysicalDeviceType getDeviceType() {
		return this.deviceType;
	}

	/**
	 * @return the lightType
	 */
	public PhysicalDeviceLightType getLightType() {
		return this.lightType;
	}

	/**
	 * @return the deviceLocation
	 */
	public PhysicalDeviceLocation getDeviceLocation() {
		return this.deviceLocation;
	}

	/**
	 * @return the devicePosition
	 */
	public EnumSet<PhysicalDevicePosition> getDevicePosition() {
		// This returns the live set. Its changes reach the mask only through buildMask, which runs
		// just before insert and before update.
		return this.devicePosition;
	}


	// Listener Methods-------------------------------------------------------->>
	// ===================================================================================== >>
	
	@PostLoad
	private void expandMask() {
		// Runs after the provider loads or refreshes the row. It replaces the in-memory set with
		// one rebuilt from the stored mask, so getDevicePosition reflects the database.
		this.devicePosition = PhysicalDevicePosition.fromMask( this.devicePositionMask );
	}

	// This runs before insert and before update.
	@PrePersist
	@PreUpdate
	private void buildMask() {
		// Overwrites the stored mask with one built from the current set, so the set is the source
		// of truth whenever the entity is written.
		this.devicePositionMask = PhysicalDevicePosition.buildMask( this.devicePosition );
	}
}
