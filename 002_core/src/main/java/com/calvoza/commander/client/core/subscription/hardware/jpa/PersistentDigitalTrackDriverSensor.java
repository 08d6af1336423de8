/*
 * Stores a sensor record tied to a PersistentDigitalTrackDriver, together with a
 * TrackDriverParameter target value. New objects get a random UUID through the public constructor,
 * while JPA uses the protected one when loading rows. The version field gives optimistic locking
 * on updates.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.dcc.core.TrackDriverParameter;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.util.UUID;

@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_TRACK_DRIVER_SENSOR")
public class PersistentDigitalTrackDriverSensor implements StoredObject {
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;
	
	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;
	
	@Version
	@Column(name = "VERSION")
	private long version = 0;

	/**
	 * With no fetch setting, JPA loads a many-to-one eagerly by default, so the track driver is
	 * loaded with each sensor.
	 */
	@ManyToOne
	@JoinColumn(name = "TRACK_DRIVER_ID", nullable = false)
	private PersistentDigitalTrackDriver trackDriver;
	
	@Column(name = "TARGET_VALUE", nullable = false)
	private TrackDriverParameter targetValue = null;
	
	/**
	 * This is protected to ensure only the persistence engine uses
	 * 
	 */
	protected PersistentDigitalTrackDriverSensor() {
		super();
	}
	
	/**
	 * td becomes the owning driver and targetValue is kept as given; both of their columns are
	 * declared not nullable.
	 */
	public PersistentDigitalTrackDriverSensor(PersistentDigitalTrackDriver td, TrackDriverParameter targetValue) {
		super();
		
		this.uuid = UUID.randomUUID();
		this.trackDriver = td;
		this.targetValue = targetValue;
	}

	@Override
	public UUID getUuid() {
		return this.uuid;
	}
	
	public PersistentDigitalTrackDriver getTrackDriver() {
		return this.trackDriver;
	}

	public TrackDriverParameter getTargetValue() {
		return targetValue;
	}

}
