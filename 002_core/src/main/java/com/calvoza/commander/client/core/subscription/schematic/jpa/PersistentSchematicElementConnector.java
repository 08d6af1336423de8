/*
 * Maps one connector of a schematic element to a table row: its own UUID, the UUID of the
 * definition it came from, its owning element, its x/y position, its angle and an optional UUID of
 * the element it links to. The constructor fixes identity, owner and definition, while the
 * protected setters let same-package code such as SchematicDAO move, rotate or relink the
 * connector during a sync.
 */
package com.calvoza.commander.client.core.subscription.schematic.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.schematic.ElementDefinitionConnector;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementAngle;

import jakarta.persistence.Cacheable;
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
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

@Entity
@Cacheable
@Table(name = "SCHEMATIC_ELEMENT_CONNECTOR")
@NamedQuery(name = PersistentSchematicElementConnector.QN.RETRIEVE_BY_UUID, 
		query = "SELECT item FROM PersistentSchematicElementConnector item WHERE item.uuid=:uuid")
public class PersistentSchematicElementConnector implements StoredObject, Serializable {

	private static final long serialVersionUID = 7805804506786908865L;
	
	public static class QN {
		
		public static final String RETRIEVE_BY_UUID = "PersistentSchematicElementConnector.retrieveByUuid";
		
	}
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;
	
	/**
	 * Managed by JPA for optimistic locking, so a flush from a stale copy fails instead of
	 * overwriting newer data.
	 */
	@Version
	@Column(name = "VERSION")
	private long version = 0;
	
	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;
	
	/**
	 * Only the definition's UUID is kept, not the definition object; it is set once in the
	 * constructor and has no setter.
	 */
	@Column(name = "DEFINITION_UUID", nullable = false)
	private UUID definitionUuid;
	
	/**
	 * Every connector must belong to an element, and that element is loaded together with the
	 * connector.
	 */
	@ManyToOne(fetch = FetchType.EAGER, optional = false)
    @JoinColumn(name = "SCHEMATIC_ELEMENT_ID", nullable = false)
	private PersistentSchematicElement schematicElement = null;
	
	@Column(name = "X", nullable = false)
	private int x;
	
	@Column(name = "Y", nullable = false)
	private int y;
	
	@Column(name = "ANGLE", nullable = false, length = 20)
	@Enumerated(EnumType.STRING)
	private SchematicElementAngle angle;
	
	/**
	 * This is the one column declared nullable, and null means the connector links to no other
	 * element.
	 */
	@Column(name = "CONNECTED_ELEMENT_UUID", nullable = true)
	private UUID connectedElementUuid;
	
	/**
	 * Needed by JPA to create instances when it loads rows.
	 */
	public PersistentSchematicElementConnector() {
		// Default constructor.
	}
	
	/**
	 * The definition must be non-null because its UUID is read here; the linked element UUID
	 * starts null and is set afterwards when needed.
	 */
	public PersistentSchematicElementConnector(
			UUID uuid, PersistentSchematicElement element,
			ElementDefinitionConnector definition,
			int x, int y, SchematicElementAngle angle) {
		this.uuid = uuid;
		this.schematicElement = element;
		this.definitionUuid = definition.getUuid();
		this.x = x;
		this.y = y;
		this.angle = angle;
	}

	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	public UUID getDefinitionUuid() {
		return definitionUuid;
	}

	public PersistentSchematicElement getSchematicElement() {
		return schematicElement;
	}

	public int getX() {
		return x;
	}

	/**
	 * Protected, which in Java also grants access within this package, so SchematicDAO can change
	 * position, angle and link.
	 */
	protected void setX(int value) {
		this.x = value;
	}

	public int getY() {
		return y;
	}

	protected void setY(int value) {
		this.y = value;
	}

	public SchematicElementAngle getAngle() {
		return angle;
	}

	protected void setAngle(SchematicElementAngle value) {
		this.angle = value;
	}

	public UUID getConnectedElementUuid() {
		return connectedElementUuid;
	}

	protected void setConnectedElementUuid(UUID value) {
		this.connectedElementUuid = value;
	}
	
}
