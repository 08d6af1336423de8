/*
 * Persists one channel of a digital device in HARDWARE_DIGITAL_DEVICE_CHANNEL, identified by its
 * address within the device and by a channel type. It is built from a DigitalDeviceChannel and
 * reuses that source's UUID instead of drawing one, so the stored row and the source share an
 * identity. The channel links to its device through DIGITAL_DEVICE_ID, which is the owning side of
 * the device's channel list. That list sorts channels by the address held here.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.dcc.core.DeviceChannelType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

@Entity
@Inheritance( strategy = InheritanceType.JOINED )
@Cacheable
@Table( name = "HARDWARE_DIGITAL_DEVICE_CHANNEL" )
@NamedQueries({
		@NamedQuery( name = PersistentDigitalDeviceChannel.QN.RETRIEVE_ALL, query = "SELECT item FROM PersistentDigitalDeviceChannel item ORDER BY item.id ASC" ),
		@NamedQuery( name = PersistentDigitalDeviceChannel.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentDigitalDeviceChannel item WHERE item.uuid=:uuid" )
})
public class PersistentDigitalDeviceChannel
	extends AbstractStoredObject
	implements StoredObject, Serializable {
	
	private static final long serialVersionUID = -5420773281231951362L;

	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentDigitalDeviceChannel.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalDeviceChannel.retrieveByUuid";
	}
	
	@Id
	@GeneratedValue( strategy = GenerationType.IDENTITY )
	@Column( name = "ID" )
	private long id;

	// Unique, so persisting two channels built from the same source, which carry the same UUID,
	// fails on the constraint.
	@Column( name = "UUID", unique = true, nullable = false )
	private UUID uuid;

	@Version
	@Column( name = "VERSION" )
	private long version = 0L;

	// Eager, so loading a channel loads its device, and through it the device's bus and that bus's
	// gateway.
	@ManyToOne( optional = false, fetch = FetchType.EAGER )
	@JoinColumn( name = "DIGITAL_DEVICE_ID", nullable = false )
	private PersistentDigitalDevice digitalDevice;

	// Non-null, and the sort key for the device's channel list. Changing it through setAddress
	// moves the channel in that order on the next load.
	@Column( name = "ADDRESS", nullable = false )
	private int address;

	// This class has no setter for the type. It is stored by enum name, so renaming an enum
	// constant leaves existing rows unreadable.
	@Column( name = "DEVICE_CHANNEL_TYPE", length = 40, nullable = false )
	@Enumerated( value = EnumType.STRING )
	private DeviceChannelType deviceChannelType;

	protected PersistentDigitalDeviceChannel() {
	}

	// Public, unlike the device's constructor. The caller supplies the parent device, and the
	// source's UUID becomes this row's UUID.
	public PersistentDigitalDeviceChannel( PersistentDigitalDevice device, DigitalDeviceChannel source ) {
		this.uuid = source.getUuid();
		this.digitalDevice = device;
		this.address = source.getAddress();
		this.deviceChannelType = source.getDeviceChannelType();
	}

	@Override
	public UUID getUuid() {
		return this.uuid;
	}
	
	public PersistentDigitalDevice getDigitalDevice() {
		return digitalDevice;
	}

	public int getAddress() {
		return address;
	}

	protected void setAddress( int value ) {
		this.address = value;
	}

	public DeviceChannelType getDeviceChannelType() {
		return deviceChannelType;
	}
}
