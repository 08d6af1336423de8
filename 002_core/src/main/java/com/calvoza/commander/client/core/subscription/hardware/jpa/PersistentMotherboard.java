/*
 * Stores a motherboard and its list of connections, built from a Motherboard model object. The
 * constructor copies the scalar fields and gives the board a new random UUID. It then wraps each
 * source connection in a PersistentMotherboardConnection that points back to this board. Because
 * the connection list cascades all operations and loads eagerly, persisting or removing a board
 * does the same to its connections, and loading a board brings them along. The connection side
 * owns the foreign key, so each connection must reference this board for the link to be stored.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.Motherboard;
import com.calvoza.commander.client.core.subscription.hardware.MotherboardConnection;
import com.calvoza.trainopedia.common.types.MotherboardType;
import com.calvoza.trainopedia.common.types.SocketType;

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
@Table(name = "HARDWARE_MOTHERBOARD")
@NamedQueries({
	@NamedQuery(name = "PersistentMotherboard.retrieveAll", query = "SELECT item FROM PersistentMotherboard item ORDER BY item.id ASC"),
	@NamedQuery(name = "PersistentMotherboard.retrieveByUuid", query = "SELECT item FROM PersistentMotherboard item WHERE item.uuid=:uuid")
})
public class PersistentMotherboard extends AbstractStoredObject implements StoredObject, Serializable {

	private static final long serialVersionUID = -304852490971428067L;

	public static class QN {
		
		public static final String RETRIEVE_ALL = "PersistentMotherboard.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentMotherboard.retrieveByUuid";
		
		
		/**
		 * The private constructor keeps this holder of query name constants from being
		 * instantiated.
		 */
		private QN() {}
		
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;

	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	@Version
	@Column(name = "VERSION")
	private long version = 0;
	
	@Column(name = "MOTHERBOARD_TYPE", length = 30, nullable = false)
	@Enumerated(value = EnumType.STRING)
	private MotherboardType motherboardType;
	
	// Nullable column, so a board may be stored with no template UUID.
	@Column(name = "TEMPLATE_UUID", nullable = true)
	private UUID templateUuid;
	
	@Column(name = "DESIGNATION", length = 100)
	private String designation;

	@Column(name = "REFERENCE", length = 30)
	private String reference;

	// Without @Enumerated, JPA stores this enum by its ordinal, so reordering SocketType constants
	// changes the meaning of existing rows.
	@Column(name = "SOCKET_TYPE", length = 30)
	private SocketType socketType;
	
	// mappedBy makes PersistentMotherboardConnection.motherboard the owning side. The list starts
	// out initialised so that addConnection works on a new object before it is persisted.
	@OneToMany(mappedBy = "motherboard", cascade = CascadeType.ALL, fetch = FetchType.EAGER)
	private List<PersistentMotherboardConnection> connections = new ArrayList<>();

	public PersistentMotherboard() {
		super();
	}
	
	
	public PersistentMotherboard(Motherboard source) {
		super();
		this.uuid = UUID.randomUUID();
		this.motherboardType = source.getMotherboardType();
		this.templateUuid = source.getTemplateUuid();
		this.designation = source.getDesignation();
		this.reference = source.getReference();
		this.socketType = source.getSocketType();
		
		// Each copy is created with this board as its owner before it is added, which keeps both
		// sides of the relation consistent.
		for(MotherboardConnection item : source.getConnections()) {
			this.addConnection(new PersistentMotherboardConnection(this, item));
		}
	}


	/* (non-Javadoc)
	 * @see com.lanrilia.framework.utils.model.StoredObject#getUuid()
	 */
	@Override
	public UUID getUuid() {
		return this.uuid;
	}
	
	public MotherboardType getMotherboardType() {
		return motherboardType;
	}
	
	public UUID getTemplateUuid() {
		return templateUuid;
	}
	
	protected void setTemplateUuid(UUID value) {
		this.templateUuid = value;
	}

	public String getDesignation() {
		return designation;
	}

	protected void setDesignation(String value) {
		this.designation = value;
	}

	public String getReference() {
		return reference;
	}

	protected void setReference(String value) {
		this.reference = value;
	}

	public SocketType getSocketType() {
		return socketType;
	}
	
	
	// Returns the live list rather than a copy, so a caller's changes alter this entity's
	// connections directly.
	public List<PersistentMotherboardConnection> getConnections() {
		return this.connections;
	}
	
	
	protected void addConnection(PersistentMotherboardConnection item) {
		this.connections.add(item);
	}
	
	// Removes the connection from the in-memory list only; with no orphan removal set, this alone
	// does not delete the connection row.
	protected void removeConnection(PersistentMotherboardConnection item) {
		this.connections.remove(item);
	}
}
