/*
 * Persistent form of one channel of a track sensor device. It adds no fields, and the constructor
 * hands the owning device and the DigitalTrackSensorChannel source to
 * PersistentDigitalDeviceChannel.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensorChannel;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_TRACK_SENSOR_CHANNEL")
@NamedQuery(name = "PersistentDigitalTrackSensorChannel.retrieveByUuid", query = "SELECT item FROM PersistentDigitalTrackSensorChannel item WHERE item.uuid=:uuid")
public class PersistentDigitalTrackSensorChannel extends PersistentDigitalDeviceChannel {

	private static final long serialVersionUID = 5350177086807255618L;
	
	public static class QN {
		
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalTrackSensorChannel.retrieveByUuid";
	}
	
	/** 
	 * 
	 * This is protected to only ever be used by jpa
	 * 
	 */
	protected PersistentDigitalTrackSensorChannel() {
		super();
	}
	
	public PersistentDigitalTrackSensorChannel(PersistentDigitalDevice device, DigitalTrackSensorChannel source) {
		super(device, source);
	}

}
