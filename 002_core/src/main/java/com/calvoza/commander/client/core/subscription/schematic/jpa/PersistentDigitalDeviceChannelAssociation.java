package com.calvoza.commander.client.core.subscription.schematic.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.schematic.DigitalDeviceChannelAssociationType;
import com.calvoza.commander.client.core.subscription.schematic.ElementDefinitionChannelAssociation;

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
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

/**
 * This entity declare a schematic element channel association on an
 * {@link PersistentSchematicElement}
 *
 */
@Entity
@Cacheable
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "SCHEMATIC_DIGITAL_DEVICE_CHANNEL_ASSOCIATION")
@NamedQuery(name = PersistentDigitalDeviceChannelAssociation.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentDigitalDeviceChannelAssociation item WHERE item.uuid=:uuid")
public class PersistentDigitalDeviceChannelAssociation extends AbstractStoredObject implements StoredObject, Serializable {

	/**
	 * UID
	 */
	private static final long serialVersionUID = 2458575654921546102L;

	/**
	 * The primary key, automatically created by the system
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;

	/**
	 * The unique identifier
	 *
	 * @see #getUuid()
	 */
	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	public static class QN {
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalDeviceChannelAssociation.retrieveByUuid";
	}

	/**
	 * The version variable is used to control optimistic locking on data being
	 * updated from multiple user (or system).
	 */
	@Version
	@Column(name = "VERSION")
	private long version = 0;

	/**
	 * This element is the associated schematic element
	 * 
	 * @See #getSchematicElement()
	 */
	@ManyToOne(fetch = FetchType.EAGER, cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
	@JoinColumn(name = "SCHEMATIC_ELEMENT_ID", nullable = false)
	private PersistentSchematicElement schematicElement;

	/**
	 * Hold the channel association definition unique identifier
	 * 
	 * @see #getDefinitionUuid()
	 */
	@Column(name = "DEFINITION_UUID", nullable = false)
	private UUID definitionUuid;

	/**
	 * The digital device channel unique identifier
	 * 
	 * @See #getDigitalDeviceChannelUuid()
	 * @See #setDigitalDeviceChannelUuid(UUID)
	 */
	@Column(name = "DIGITAL_DEVICE_CHANNEL_UUID", nullable = true)
	private UUID digitalDeviceChannelUuid;

	/**
	 * The association on this digital device channel
	 * 
	 * @See #getAssociationType()
	 * @See #setAssociationType(DigitalDeviceChannelAssociationType)
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "DIGITAL_DEVICE_CHANNEL_ASSOCIATION_TYPE", nullable = true, length = 100)
	private DigitalDeviceChannelAssociationType associationType;

	/**
	 * Default constructor for the ORM
	 */
	protected PersistentDigitalDeviceChannelAssociation() {
		// Nothing is to be done
	}

	/**
	 * To implement a digital device channel association from its definition and
	 * schematic element
	 * 
	 * @param uuid             is the digital device channel association unique
	 *                         identifier
	 * @param schematicElement is the associated schematic element
	 * @param definition       is its definition
	 */
	public PersistentDigitalDeviceChannelAssociation(UUID uuid, PersistentSchematicElement schematicElement, ElementDefinitionChannelAssociation definition) {
		// Set attributes
		this.uuid = uuid;
		// Only the definition UUID is stored, not the definition itself, so definition must be
		// non-null here. The channel UUID and association type stay null until their protected
		// setters are called.
		this.definitionUuid = definition.getUuid();
		// The relation cascades all but remove. Persist and merge on this association also reach the
		// schematic element it points to.
		this.schematicElement = schematicElement;
	}

	/**
	 * {@return the unique identifier}
	 *
	 * @see #uuid (to have details on the variable)
	 * @see com.lanrilia.framework.utils.model.StoredObject#getUuid()
	 */
	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	/**
	 * {@return the definitionUuid}
	 * 
	 * @see #definitionUuid
	 */
	public UUID getDefinitionUuid() {
		return this.definitionUuid;
	}

	/**
	 * {@return the schematicElement}
	 * 
	 * @see #schematicElement
	 */
	public PersistentSchematicElement getSchematicElement() {
		return this.schematicElement;
	}

	/**
	 * {@return the digitalDeviceChannelUuid}
	 * 
	 * @See #digitalDeviceChannelUuid
	 */
	public UUID getDigitalDeviceChannelUuid() {
		// Null until a channel is assigned.
		return this.digitalDeviceChannelUuid;
	}

	/**
	 * Set the digitalDeviceChannelUuid variable
	 *
	 * @param value to set
	 * @See #digitalDeviceChannelUuid
	 */
	protected void setDigitalDeviceChannelUuid(UUID value) {
		// Protected, so only this package or subclasses assign the channel. Null is allowed by the
		// column.
		this.digitalDeviceChannelUuid = value;
	}

	/**
	 * {@return the associationType}
	 * 
	 * @see #associationType
	 */
	public DigitalDeviceChannelAssociationType getAssociationType() {
		// Null until an association type is set. The type is stored by enum name, so renaming a
		// constant breaks existing rows.
		return this.associationType;
	}

	/**
	 * Set the associationType variable
	 *
	 * @param value to set
	 * @See #associationType
	 */
	protected void setAssociationType(DigitalDeviceChannelAssociationType value) {
		// Protected, so only this package or subclasses set the type. Null is allowed by the
		// column.
		this.associationType = value;
	}

}
