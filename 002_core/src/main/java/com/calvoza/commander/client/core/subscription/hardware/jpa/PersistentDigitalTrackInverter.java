/*
 * Persistent form of a track inverter device on a digital bus, with its own table and named
 * queries. All state and field mapping come from PersistentDigitalDevice, to which the public
 * constructor hands the bus and source unchanged.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.dcc.core.TrackInverter;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_TRACK_INVERTER")
@NamedQueries({
	@NamedQuery(name = "PersistentDigitalTrackInverter.retrieveAll", query = "SELECT item FROM PersistentDigitalTrackInverter item ORDER BY item.id ASC"),
	@NamedQuery(name = "PersistentDigitalTrackInverter.retrieveByUuid", query = "SELECT item FROM PersistentDigitalTrackInverter item WHERE item.uuid=:uuid"),
})
public class PersistentDigitalTrackInverter extends PersistentDigitalDevice {

	private static final long serialVersionUID = 8408914790855204624L;
	
	// Query name constants that must stay equal to the @NamedQuery names above. RETRIEVE_BY_UUID
	// needs a uuid parameter, and RETRIEVE_ALL returns rows by ascending id.
	public static class QN {
		
		public static final String RETRIEVE_ALL = "PersistentDigitalTrackInverter.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalTrackInverter.retrieveByUuid";
	}
	
	/**
	 * 
	 * This is protected to only ever be used by jpa
	 * 
	 */
	protected PersistentDigitalTrackInverter() {
		super();
	}
	
	public PersistentDigitalTrackInverter(PersistentDigitalBus bus, TrackInverter source) {
		super(bus, source);
	}

}
