package com.calvoza.commander.client.core.subscription.cache.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.cache.Paint;
import com.calvoza.trainopedia.common.types.EnergyType;
import com.calvoza.trainopedia.common.types.VehicleType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.util.UUID;

/**
 * Implementation of a persistent paint.
 */
@Entity
@Cacheable
@Table(name = "CACHE_PAINT")
@NamedQueries({
	// RETRIEVE_BY_UUID returns at most one row because the UUID column is declared unique.
	@NamedQuery(
			name = PersistentPaint.QN.RETRIEVE_ALL, 
			query = "SELECT item FROM PersistentPaint item "),
	@NamedQuery(
			name = PersistentPaint.QN.RETRIEVE_BY_UUID, 
			query = "SELECT item FROM PersistentPaint item WHERE item.uuid=:uuid"),
	})
public class PersistentPaint extends AbstractStoredObject implements StoredObject, Serializable {

	/** The serial version identifier */
	private static final long serialVersionUID = -2536672419575286066L;

	/**
	 * Holds the persistent named queries of an entity.
	 */
	public static class QN {
		/**
		 * Named query names share one namespace across the persistence unit, so each is prefixed
		 * with the entity name and must match the name used in the annotation.
		 */
		public static final String RETRIEVE_ALL = "PersistentPaint.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentPaint.retrieveByUuid";
	}

	/** The persistence identifier of the paint */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;

	/** The UUID of the paint */
	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	/** The version of the paint */
	@Column(name = "VERSION", nullable = false)
	private int version = 0;

	/** The related vehicle type */
	@Column(name = "VEHICLE_TYPE", nullable = true, length = 20)
	@Enumerated(EnumType.STRING)
	private VehicleType vehicleType;

	/** The related energy type */
	@Column(name = "ENERGY_TYPE", nullable = true, length = 20)
	@Enumerated(EnumType.STRING)
	private EnergyType energyType;

	/** The width of the paint */
	@Column(name = "WIDTH", nullable = false)
	private int width;

	/** The paint pixel content */
	@Column(name = "CONTENT", nullable = false)
	private byte[] content;

	/** Whether the paint is fully loaded */
	@Column(name = "LOADED", nullable = false)
	private boolean loaded;

	/**
	 * Constructor.
	 */
	public PersistentPaint() {
		// JPA uses this no-argument constructor to instantiate rows read from CACHE_PAINT.
		super();
	}

	/**
	 * Constructor.
	 * @param uuid
	 * @param version
	 * @param vehicleType
	 * @param energyType
	 * @param width
	 * @param content
	 * @param loaded
	 */
	public PersistentPaint(final UUID uuid,
			final int version,
			final VehicleType vehicleType,
			final EnergyType energyType,
			final int width,
			final byte[] content,
			final boolean loaded) {
		super();
		this.uuid = uuid;
		this.version = version;
		this.vehicleType = vehicleType;
		this.energyType = energyType;
		this.width = width;
		// The array reference is kept as given, so later changes to the caller's array also change
		// this entity's content.
		this.content = content;
		this.loaded = loaded;
	}

	/**
	 * Constructor.
	 * @param source the transient paint to copy from.
	 */
	public PersistentPaint(final Paint source) {
		// id stays 0 here and is assigned by the database on insert; the UUID copied from the
		// source is the key CacheDAO uses to find this row again.
		super();
		uuid = source.getUuid();
		version = source.getVersion();
		vehicleType = source.getVehicleType();
		energyType = source.getEnergyType();
		width = source.getWidth();
		// As in the other constructor, the array is shared with the source, not copied.
		content = source.getContent();
		loaded = source.isLoaded();
	}

	/**
	 * @see com.lanrilia.framework.utils.model.StoredObject#getUuid()
	 */
	@Override
	public UUID getUuid() {
		return uuid;
	}

	/**
	 * @return the version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * @param value the version to set.
	 */
	protected void setVersion(final int value) {
		// Setters are protected, so only classes in this package or subclasses can change version,
		// width, content and loaded; UUID, vehicle type and energy type have no setters and keep
		// their constructed values.
		version = value;
	}

	/**
	 * @return the vehicleType
	 */
	public VehicleType getVehicleType() {
		return vehicleType;
	}

	/**
	 * @return the energyType
	 */
	public EnergyType getEnergyType() {
		return energyType;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @param value the width to set.
	 */
	protected void setWidth(final int value) {
		this.width = value;
	}
	/**
	 * @return the content
	 */
	public byte[] getContent() {
		// Returns the stored array itself, so writes through it modify the entity.
		return content;
	}

	/**
	 * @param value the content to set.
	 */
	protected void setContent(final byte[] value) {
		content = value;
	}

	/**
	 * @return the loaded
	 */
	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * @param value the loaded to set.
	 */
	protected void setLoaded(final boolean value) {
		loaded = value;
	}

}
