/*
 * Persistent form of one channel of a track inverter, stored in its own table. Its fields and
 * mapping live in PersistentDigitalDeviceChannel, which receives the owning device and the
 * DigitalTrackInverterChannel source from the constructor.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverterChannel;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_TRACK_INVERTER_CHANNEL")
@NamedQuery(name = "PersistentDigitalTrackInverterChannel.retrieveByUuid", query = "SELECT item FROM PersistentDigitalTrackInverterChannel item WHERE item.uuid=:uuid")
public class PersistentDigitalTrackInverterChannel extends PersistentDigitalDeviceChannel {

	private static final long serialVersionUID = 5319808848577281870L;
	
	public static class QN {
		
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalTrackInverterChannel.retrieveByUuid";
	}
	
	/** 
	 * 
	 * This is protected to only ever be used by jpa
	 * 
	 */
	protected PersistentDigitalTrackInverterChannel() {
		super();
	}
	
	public PersistentDigitalTrackInverterChannel(PersistentDigitalDevice device, DigitalTrackInverterChannel source) {
		super(device, source);
	}

}
