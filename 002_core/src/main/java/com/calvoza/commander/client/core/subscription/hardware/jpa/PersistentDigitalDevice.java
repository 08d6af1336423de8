/*
 * Stores one device found on a digital bus in HARDWARE_DIGITAL_DEVICE. It records the device's
 * hardware identity (manufacturer, code, designation, serial and a three-part version), its type
 * and address on the bus, and two update flags. The constructor copies all of that from a Device,
 * draws a fresh UUID and links the owning bus; the update flags keep their defaults until their
 * setters change them. Channels belong to the device through their own digitalDevice field. They
 * are loaded eagerly in ascending address order, and every entity operation cascades to them.
 * JOINED inheritance lets subclasses keep extra columns in their own tables keyed by this row's
 * ID.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.dcc.core.Device;
import com.calvoza.dcc.core.DeviceType;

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
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Entity
@Inheritance( strategy = InheritanceType.JOINED )
@Cacheable
@Table( name = "HARDWARE_DIGITAL_DEVICE" )
@NamedQueries({
		// Under JOINED inheritance these queries are polymorphic, so RETRIEVE_ALL also returns
		// subclass instances, ordered by generated ID.
		@NamedQuery( name = PersistentDigitalDevice.QN.RETRIEVE_ALL, query = "SELECT item FROM PersistentDigitalDevice item ORDER BY item.id ASC" ),
		@NamedQuery( name = PersistentDigitalDevice.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentDigitalDevice item WHERE item.uuid=:uuid" )
})
public class PersistentDigitalDevice
	extends AbstractStoredObject
	implements StoredObject, Serializable {

	private static final long serialVersionUID = 8981074146556944300L;

	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentDigitalDevice.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalDevice.retrieveByUuid";
	}
	
	@Id
	@GeneratedValue( strategy = GenerationType.IDENTITY )
	@Column( name = "ID" )
	private long id;

	@Column( name = "UUID", unique = true, nullable = false )
	private UUID uuid;

	// Bumped on every update for optimistic locking, so two writers holding the same device
	// version collide at flush.
	@Version
	@Column( name = "VERSION" )
	private long version = 0L;

	// The four hardware strings must fit their column lengths (128, 20, 128, 40); only the serial
	// may be null.
	@Column( name = "HARDWARE_MANUFACTURER", length = 128, nullable = false )
	private String hardwareManufacturer;

	@Column( name = "HARDWARE_CODE", length = 20, nullable = false )
	private String hardwareCode;

	@Column( name = "HARDWARE_DESIGNATION", length = 128, nullable = false )
	private String hardwareDesignation;

	@Column( name = "HARDWARE_SERIAL", length = 40, nullable = true )
	private String hardwareSerial;

	// The version parts are kept as separate integers, so a version 2.5.17 is stored as major 2,
	// minor 5, build 17.
	@Column( name = "HARDWARE_VERSION_MAJOR" )
	private int hardwareVersionMajor;

	@Column( name = "HARDWARE_VERSION_MINOR" )
	private int hardwareVersionMinor;

	@Column( name = "HARDWARE_VERSION_BUILD" )
	private int hardwareVersionBuild;

	// Owning side of the bus-to-device link: the DIGITAL_BUS_ID column is written from this field,
	// not from the bus's device list.
	@ManyToOne( optional = false, fetch = FetchType.EAGER )
	@JoinColumn( name = "DIGITAL_BUS_ID", nullable = false )
	private PersistentDigitalBus bus;

	@Column( name = "DEVICE_TYPE", length = 40, nullable = false )
	@Enumerated( value = EnumType.STRING )
	private DeviceType deviceType;

	// Set from the source in the constructor, and this class offers no setter for it.
	@Column( name = "STAND_ALONE", nullable = false )
	private boolean standAlone = false;

	@Column( name = "ADDRESS" )
	private int address;
	
	// Defaults for new devices are checking for updates on and flashing updates off; the
	// constructor leaves both untouched.
	@Column( name = "AUTO_CHECK_UPDATES", nullable = false )
	private boolean autoCheckUpdates = true;

	@Column( name = "AUTO_FLASH_UPDATES", nullable = false )
	private boolean autoFlashUpdates = false;

	// The ordering by the channel's address property is applied when the list is loaded. Channels
	// added in memory are not re-sorted until the next load.
	@OneToMany( mappedBy = "digitalDevice", cascade = CascadeType.ALL, fetch = FetchType.EAGER )
	@OrderBy( "address ASC" )
	private List<PersistentDigitalDeviceChannel> channels = new ArrayList<>();

	protected PersistentDigitalDevice() {
	}
	
	// Protected, so only subclasses and this package create devices. Each getHardwareInformation
	// call reads the same source, so a null hardware information throws NullPointerException right
	// after the UUID is drawn.
	protected PersistentDigitalDevice( PersistentDigitalBus bus, Device source ) {
		this.uuid = UUID.randomUUID();
		this.hardwareManufacturer = source.getHardwareInformation().getManufacturer();
		this.hardwareCode = source.getHardwareInformation().getCode();
		this.hardwareDesignation = source.getHardwareInformation().getDesignation();
		this.hardwareSerial = source.getHardwareInformation().getSerialNumber();
		this.hardwareVersionMajor = source.getHardwareInformation().getVersionMajor();
		this.hardwareVersionMinor = source.getHardwareInformation().getVersionMinor();
		this.hardwareVersionBuild = source.getHardwareInformation().getVersionBuild();
		this.bus = bus;
		this.address = source.getAddress();
		this.deviceType = source.getDeviceType();
		this.standAlone = source.isStandAlone();
	}

	@Override
	public UUID getUuid() {
		return this.uuid;
	}
	
	public String getHardwareManufacturer() {
		return hardwareManufacturer;
	}

	protected void setHardwareManufacturer( String value ) {
		this.hardwareManufacturer = value;
	}

	public String getHardwareCode() {
		return hardwareCode;
	}

	protected void setHardwareCode( String value ) {
		this.hardwareCode = value;
	}

	public String getHardwareDesignation() {
		return hardwareDesignation;
	}

	protected void setHardwareDesignation( String value ) {
		this.hardwareDesignation = value;
	}

	public String getHardwareSerial() {
		return hardwareSerial;
	}

	protected void setHardwareSerial( String value ) {
		this.hardwareSerial = value;
	}

	public int getHardwareVersionMajor() {
		return hardwareVersionMajor;
	}

	protected void setHardwareVersionMajor( int value ) {
		this.hardwareVersionMajor = value;
	}

	public int getHardwareVersionMinor() {
		return hardwareVersionMinor;
	}

	protected void setHardwareVersionMinor( int value ) {
		this.hardwareVersionMinor = value;
	}

	public int getHardwareVersionBuild() {
		return hardwareVersionBuild;
	}

	protected void setHardwareVersionBuild( int value ) {
		this.hardwareVersionBuild = value;
	}

	public PersistentDigitalBus getBus() {
		return bus;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	protected void setDeviceType( DeviceType value ) {
		this.deviceType = value;
	}

	public boolean isStandAlone() {
		return standAlone;
	}

	public int getAddress() {
		return address;
	}

	protected void setAddress( int value ) {
		this.address = value;
	}
	
	public boolean isAutoCheckUpdates() {
		return autoCheckUpdates;
	}
	
	protected void setAutoCheckUpdates( boolean value ) {
		this.autoCheckUpdates = value;
	}
	
	public boolean isAutoFlashUpdates() {
		return autoFlashUpdates;
	}
	
	protected void setAutoFlashUpdates( boolean value ) {
		this.autoFlashUpdates = value;
	}
	
	// Returns the managed list itself, in the order described on the field.
	public List<PersistentDigitalDeviceChannel> getChannels() {
		return channels;
	}
	
	// As with the bus's device list, adding here does not set the channel's device link; that link
	// comes from the channel's own constructor.
	protected void addChannel( PersistentDigitalDeviceChannel item ) {
		this.channels.add( item);
	}
	
	protected void removeChannel( PersistentDigitalDeviceChannel item ) {
		this.channels.remove( item);
	}
}
