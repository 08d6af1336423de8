/*
 * Persistent form of a track sensor device on a digital bus, with its own table and named queries.
 * It adds no fields and passes the bus and the TrackSensor source unchanged to
 * PersistentDigitalDevice.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.dcc.core.TrackSensor;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_TRACK_SENSOR")
@NamedQueries({
	@NamedQuery(name = "PersistentDigitalTrackSensor.retrieveAll", query = "SELECT item FROM PersistentDigitalTrackSensor item ORDER BY item.id ASC"),
	@NamedQuery(name = "PersistentDigitalTrackSensor.retrieveByUuid", query = "SELECT item FROM PersistentDigitalTrackSensor item WHERE item.uuid=:uuid"),
})
public class PersistentDigitalTrackSensor extends PersistentDigitalDevice {

	private static final long serialVersionUID = -6209769570556240873L;
	
	// Names passed to createNamedQuery; each must equal the matching @NamedQuery name.
	// RETRIEVE_ALL sorts by ascending id, and RETRIEVE_BY_UUID takes a uuid parameter.
	public static class QN {
		
		public static final String RETRIEVE_ALL = "PersistentDigitalTrackSensor.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalTrackSensor.retrieveByUuid";
	}
	
	/**
	 * 
	 * This is protected to only ever be used by jpa
	 * 
	 */
	protected PersistentDigitalTrackSensor() {
		super();
	}
	
	public PersistentDigitalTrackSensor(PersistentDigitalBus bus, TrackSensor source) {
		super(bus, source);
	}

}
