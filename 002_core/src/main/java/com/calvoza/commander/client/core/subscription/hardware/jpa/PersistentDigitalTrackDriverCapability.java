/*
 * Maps one capability of a digital track driver to its own table row, linked to the owning
 * PersistentDigitalTrackDriver. A new row is built from a TrackDriverCapability by copying its
 * type and its switchable and enabled flags, and it gets a fresh random UUID. That UUID is the key
 * used by the retrieveByUuid query, while the numeric id is assigned by the database on insert.
 * The protected setters let same-package code change the two flags after creation.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.calvoza.dcc.core.TrackDriverCapability;
import com.calvoza.dcc.core.TrackDriverCapabilityType;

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
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_TRACK_DRIVER_CAPABILITY")
@NamedQueries({ @NamedQuery(name = "PersistentDigitalTrackDriverCapability.retrieveAll", query = "SELECT item FROM PersistentDigitalTrackDriverCapability item ORDER BY item.id ASC"),
				@NamedQuery(name = "PersistentDigitalTrackDriverCapability.retrieveByUuid", query = "SELECT item FROM PersistentDigitalTrackDriverCapability item WHERE item.uuid=:uuid"), })
public class PersistentDigitalTrackDriverCapability extends AbstractStoredObject implements Serializable {

	private static final long serialVersionUID = -5905592213701267139L;

	// Holds the query names; each string must match a @NamedQuery name above exactly, because a
	// mismatch only shows up at run time when the query is created.
	public static class QN {
		
		public static final String RETRIEVE_ALL = "PersistentDigitalTrackDriverCapability.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalTrackDriverCapability.retrieveByUuid";

	}
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;
	
	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	// Optimistic lock counter managed by JPA: it rises on each update, and a write from a copy
	// that holds an older value fails instead of overwriting newer data.
	@Version
	@Column(name = "VERSION")
	private long version = 0;

	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "TRACK_DRIVER_ID", nullable = false)
	private PersistentDigitalTrackDriver trackDriver;

	// Stored as the enum constant name, so renaming a TrackDriverCapabilityType constant leaves
	// existing rows unreadable, and names longer than 30 characters do not fit.
	@Column(name = "CAPABILITY_TYPE", nullable = false, length = 30)
	@Enumerated(EnumType.STRING)
	private TrackDriverCapabilityType type;

	@Column(name = "SWITCHABLE", nullable = false)
	private boolean switchable;

	@Column(name = "ENABLED", nullable = false)
	private boolean enabled;

	/** 
	 * 
	 * This is protected to only ever be used by jpa
	 * 
	 */
	protected PersistentDigitalTrackDriverCapability() {
		super();
	}

	public PersistentDigitalTrackDriverCapability(PersistentDigitalTrackDriver trackDriver, TrackDriverCapability source) {
		super();
		
		// A new UUID is made for each constructed object, so building two capabilities from the
		// same source gives two distinct rows.
		this.uuid = UUID.randomUUID();
		this.trackDriver = trackDriver;
		this.type = source.getType();
		this.switchable = source.isSwitchable();
		this.enabled = source.isEnabled();
	}

	public UUID getUuid() {
		return uuid;
	}

	public TrackDriverCapabilityType getType() {
		return type;
	}

	public boolean isSwitchable() {
		return switchable;
	}
	
	protected void setSwitchable(boolean value) {
		this.switchable = value;
	}

	public boolean isEnabled() {
		return enabled;
	}

	protected void setEnabled(boolean value) {
		this.enabled = value;
	}

}
