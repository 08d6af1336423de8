/*
 * Persists a digital gateway found by probing a port adapter, recording its identification
 * (manufacturer, designation, model, serial, protocol family and version, traction and accessory
 * support), the adapter type and update preferences. The probing constructor copies the
 * identification, enables the gateway and turns each option value of the adapter settings into a
 * PersistentDigitalGatewaySetting that points back at this gateway. Settings and buses are child
 * entities linked through their own gateway field, loaded eagerly with the gateway and cascaded on
 * every JPA operation. Most setters are protected, so changes come from subclasses or code in this
 * package.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.dcc.core.DigitalSystemManufacturer;
import com.calvoza.dcc.core.GatewayIdentification;
import com.calvoza.dcc.core.OptionValue;
import com.calvoza.dcc.core.PortAdapterType;
import com.calvoza.dcc.core.ProbedPortAdapter;
import com.calvoza.dcc.core.ProtocolFamilly;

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
@Table(name = "HARDWARE_DIGITAL_GATEWAY")
@NamedQueries({
		// RETRIEVE_ALL lists gateways ordered by generated id; RETRIEVE_BY_UUID takes a :uuid
		// parameter and can match at most one row because the column is unique.
		@NamedQuery(name = PersistentDigitalGateway.QN.RETRIEVE_ALL, 
				query = "SELECT "
						+ "item "
					+ "FROM PersistentDigitalGateway item "
					+ "ORDER BY item.id ASC"),

		@NamedQuery(name = PersistentDigitalGateway.QN.RETRIEVE_BY_UUID,
				query = "SELECT "
						+ "item "
					+ "FROM PersistentDigitalGateway item "
					+ "WHERE item.uuid=:uuid")
})
public class PersistentDigitalGateway 
		extends AbstractStoredObject 
	 implements StoredObject, Serializable {		
	private static final long serialVersionUID = 7958870129957224163L;

	
	// Constants matching the query names declared in the annotations above.
	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentDigitalGateway.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalGateway.retrieveByUuid";
	}

	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;
	
	// Assigned in Java by the probing constructor, so the gateway has a stable identity before the
	// database assigns id on insert.
	@Column(name = "UUID", 
			unique = true, 
			nullable = false)
	private UUID uuid;
	
	// Optimistic-lock counter kept by JPA; flushing an update made from a stale copy fails.
	@Version
	@Column(name = "VERSION")
	private long version = 0L;
	
	@Column(name = "ENABLED", 
			nullable = false)
	private boolean enabled;
	
	// Stored as the enum constant's name in at most 40 characters, so renaming a constant leaves
	// existing rows unreadable.
	@Column(name = "MANUFACTURER", 
			length = 40, 
			nullable = false)
	@Enumerated(EnumType.STRING)
	private DigitalSystemManufacturer manufacturer;
	
	@Column(name = "DESIGNATION",
			length = 40,
			nullable = false)
	private String designation;
	
	@Column(name = "MODEL",
			length = 40,
			nullable = false)
	private String model;
	
	@Column(name = "SERIAL",
			length = 40,
			nullable = true)
	private String serial;
	
	@Column(name = "PROTOCOL_FAMILLY",
			length = 40,
			nullable = false)
	@Enumerated(EnumType.STRING)
	private ProtocolFamilly protocolFamilly;
	
	@Column(name = "PROTOCOL_VERSION_HIGH",
			nullable = false)
	private int protocolVersionHigh;
	
	@Column(name = "PROTOCOL_VERSION_LOW",
			nullable = false)
	private int protocolVersionLow;
	
	@Column(name = "PORT_ADAPTER_TYPE",
			nullable = false,
			length = 10)
	@Enumerated(EnumType.STRING)
	private PortAdapterType portAdapterType;
	
	// The probing constructor does not set these, so new gateways start with update checks on and
	// automatic flashing off.
	@Column(name = "AUTO_CHECK_UPDATES",
			nullable = false)
	private boolean autoCheckUpdates = true;
	
	@Column(name = "AUTO_FLASH_UPDATES",
			nullable = false)
	private boolean autoFlashUpdates = false;
	
	@Column(name = "TRACTION",
			nullable = false)
	private boolean traction = false;
	
	@Column(name = "ACCESSORY",
			nullable = false)
	private boolean accessory = false;
	
	// mappedBy makes each setting's gateway field hold the foreign key, so a setting placed in
	// this list is stored against this gateway only if that field refers to it.
	@OneToMany(mappedBy = "gateway",
			fetch = FetchType.EAGER,
			cascade = CascadeType.ALL)
	private List<PersistentDigitalGatewaySetting> settings = new ArrayList<>();
	
	// Same ownership rule as settings: each bus's gateway field decides which gateway it is stored
	// under.
	@OneToMany(mappedBy = "gateway", 
			fetch = FetchType.EAGER,
			cascade = CascadeType.ALL)
	private List<PersistentDigitalBus> buses = new ArrayList<>();


	protected PersistentDigitalGateway() {
		// JPA constructor.
	}

	
	// Each option value becomes a setting constructed with this gateway as its back reference, so
	// persisting the gateway also writes the settings through the cascade.
	public PersistentDigitalGateway(ProbedPortAdapter adapter) {
		this.uuid = UUID.randomUUID();
		
		GatewayIdentification identification = adapter.getGatewayIdentification();
		
		this.enabled = true;
		this.manufacturer = identification.getManufacturer();
		this.designation = identification.getDesignation();
		this.model = identification.getModel();
		this.serial = identification.getSerial();
		this.protocolFamilly = identification.getProtocolFamilly();
		this.protocolVersionHigh = identification.getProtocolVersionHigh();
		this.protocolVersionLow = identification.getProtocolVersionLow();
		this.traction = identification.isTraction();
		this.accessory = identification.isAccessory();
	
		this.portAdapterType = adapter.getPortAdapter().getSettings().getType();
		for(final OptionValue item : adapter.getPortAdapter().getSettings().getOptions()) {
			this.settings.add(new PersistentDigitalGatewaySetting(this, 
					item.getDescriptor().getType(), 
					item.getDescriptor().getContent(), 
					item.getTextValue()));
		}
	}


	@Override
	public UUID getUuid() {
		return uuid;
	}


	public boolean isEnabled() {
		return enabled;
	}


	protected void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}


	public DigitalSystemManufacturer getManufacturer() {
		return manufacturer;
	}


	protected void setManufacturer(DigitalSystemManufacturer manufacturer) {
		this.manufacturer = manufacturer;
	}


	public String getDesignation() {
		return designation;
	}


	protected void setDesignation(String designation) {
		this.designation = designation;
	}


	public String getModel() {
		return model;
	}


	protected void setModel(String model) {
		this.model = model;
	}


	public String getSerial() {
		return serial;
	}


	protected void setSerial(String serial) {
		this.serial = serial;
	}


	public ProtocolFamilly getProtocolFamilly() {
		return protocolFamilly;
	}


	protected void setProtocolFamilly(ProtocolFamilly protocolFamilly) {
		this.protocolFamilly = protocolFamilly;
	}


	public int getProtocolVersionHigh() {
		return protocolVersionHigh;
	}


	protected void setProtocolVersionHigh(int protocolVersionHigh) {
		this.protocolVersionHigh = protocolVersionHigh;
	}


	public int getProtocolVersionLow() {
		return protocolVersionLow;
	}


	protected void setProtocolVersionLow(int protocolVersionLow) {
		this.protocolVersionLow = protocolVersionLow;
	}


	public PortAdapterType getPortAdapterType() {
		return portAdapterType;
	}


	public boolean isAutoCheckUpdates() {
		return autoCheckUpdates;
	}


	protected void setAutoCheckUpdates(boolean autoCheckUpdates) {
		this.autoCheckUpdates = autoCheckUpdates;
	}


	public boolean isAutoFlashUpdates() {
		return autoFlashUpdates;
	}


	protected void setAutoFlashUpdates(boolean autoFlashUpdates) {
		this.autoFlashUpdates = autoFlashUpdates;
	}


	public boolean isTraction() {
		return traction;
	}


	public boolean isAccessory() {
		return accessory;
	}


	// Returns the live list, not a copy; changes made through it are what JPA persists.
	public List<PersistentDigitalGatewaySetting> getSettings() {
		return settings;
	}


	// Only adds to the list; the item's gateway reference must already point here, as the probing
	// constructor arranges.
	protected void addSetting(PersistentDigitalGatewaySetting item) {
		this.settings.add(item);
	}

	
	protected void removeSetting(PersistentDigitalGatewaySetting item) {
		this.settings.remove(item);
	}

	
	public List<PersistentDigitalBus> getBuses() {
		return buses;
	}


	// Only adds to the list; the bus's own gateway field decides which gateway it is stored under.
	protected void addBus(PersistentDigitalBus bus) {
		this.buses.add(bus);
	}

	
	protected void removeBus(PersistentDigitalBus bus) {
		this.buses.remove(bus);
	}
	
}
