/*
 * Maps one bus of a digital gateway to the HARDWARE_DIGITAL_BUS table, holding its bus type, its
 * address and the devices attached to it. A new row starts from a Bus read from the hardware,
 * which supplies type and address, while the UUID is drawn here and the owning gateway is passed
 * in. Devices are tied to the bus through their own bus field. The list here is loaded eagerly and
 * cascades every entity operation, so persisting or removing a bus also persists or removes its
 * devices.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.dcc.core.Bus;
import com.calvoza.dcc.core.BusType;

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
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@Entity
@Cacheable
@Table( name = "HARDWARE_DIGITAL_BUS" )
@NamedQueries({
		// Callers reach these queries through the QN names. Because UUID is unique, the by-UUID
		// query takes a parameter named uuid and yields at most one row.
		@NamedQuery( name = PersistentDigitalBus.QN.RETRIEVE_ALL, query = "SELECT item FROM PersistentDigitalBus item ORDER BY item.id ASC" ),
		@NamedQuery( name = PersistentDigitalBus.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentDigitalBus item WHERE item.uuid=:uuid" )
})
public class PersistentDigitalBus
	extends AbstractStoredObject
	implements StoredObject, Serializable {

	private static final long serialVersionUID = -2151083389625763756L;

	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentDigitalBus.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalBus.retrieveByUuid";
	}
	
	@Id
	@GeneratedValue( strategy = GenerationType.IDENTITY )
	@Column( name = "ID" )
	private long id;

	@Column( name = "UUID", unique = true, nullable = false )
	private UUID uuid;

	// Optimistic lock counter: the provider increments it on each update and rejects a flush whose
	// stored value has moved on since this instance was read.
	@Version
	@Column( name = "VERSION" )
	private long version = 0L;

	// Eager, so loading a bus also loads its gateway.
	@ManyToOne( optional = false, fetch = FetchType.EAGER )
	@JoinColumn( name = "DIGITAL_GATEWAY_ID", nullable = false )
	private PersistentDigitalGateway gateway;

	@Column( name = "BUS_TYPE", length = 40, nullable = false )
	@Enumerated( value = EnumType.STRING )
	private BusType busType;

	@Column( name = "ADDRESS" )
	private int address;

	// The foreign key is written from each device's bus field, which is the owning side. Adding to
	// this list alone does not set it; the list only keeps the in-memory graph in step.
	@OneToMany( mappedBy = "bus", fetch = FetchType.EAGER, cascade = { CascadeType.ALL } )
	private List<PersistentDigitalDevice> devices = new ArrayList<>();

	// Used by the persistence provider to build instances from rows.
	protected PersistentDigitalBus() {
	}

	// The UUID is random per call, so two entities built from the same Bus get different
	// identities.
	public PersistentDigitalBus( PersistentDigitalGateway gateway, Bus source ) {
		this.uuid = UUID.randomUUID();
		this.gateway = gateway;
		this.busType = source.getBusType();
		this.address = source.getAddress();
	}

	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	public PersistentDigitalGateway getGateway() {
		return gateway;
	}

	public BusType getBusType() {
		return busType;
	}

	protected void setBusType( BusType value ) {
		this.busType = value;
	}

	public int getAddress() {
		return address;
	}

	protected void setAddress( int value ) {
		this.address = value;
	}

	// Returns the managed list itself, so changes made through it go straight into the persisted
	// collection.
	public List<PersistentDigitalDevice> getDevices() {
		return devices;
	}
	
	protected void addDevice( PersistentDigitalDevice item ) {
		this.devices.add( item);
	}
	
	protected void removeDevice( PersistentDigitalDevice item ) {
		this.devices.remove( item);
	}

}
