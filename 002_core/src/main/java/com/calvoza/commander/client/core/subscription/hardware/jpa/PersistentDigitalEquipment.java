/*
 * Abstract base for persisted digital equipment in HARDWARE_DIGITAL_EQUIPMENT, recording an
 * equipment type plus an optional decoder and an optional motherboard. With JOINED inheritance,
 * each concrete subclass adds its own table joined to this one by ID, and queries on this type
 * return instances of every subclass. The UUID is supplied by the caller rather than drawn in the
 * constructor. Decoder and motherboard are linked through foreign key columns in this table and
 * cascade every entity operation, so saving or deleting equipment does the same to the parts it
 * points to.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentType;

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
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

@Entity
@Inheritance( strategy = InheritanceType.JOINED )
@Cacheable
@Table( name = "HARDWARE_DIGITAL_EQUIPMENT" )
@NamedQueries({
		// RETRIEVE_ALL returns every subclass instance ordered by ID. RETRIEVE_BY_UUID takes a
		// uuid parameter and, since the column is unique, matches at most one row.
		@NamedQuery( name = PersistentDigitalEquipment.QN.RETRIEVE_ALL, query = "SELECT item FROM PersistentDigitalEquipment item ORDER BY item.id ASC" ),
		@NamedQuery( name = PersistentDigitalEquipment.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentDigitalEquipment item WHERE item.uuid=:uuid" )
})
public abstract class PersistentDigitalEquipment
	extends AbstractStoredObject
	implements StoredObject, Serializable {

	private static final long serialVersionUID = 6377812872013123314L;

	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentDigitalEquipment.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalEquipment.retrieveByUuid";
	}
	
	@Id
	@GeneratedValue( strategy = GenerationType.IDENTITY )
	@Column( name = "ID" )
	private long id;

	@Column( name = "UUID", unique = true, nullable = false )
	private UUID uuid;

	// Optimistic lock counter kept in this base table and checked on each update of the equipment.
	@Version
	@Column( name = "VERSION" )
	private long version = 0L;

	// Stored by enum name, so every constant name must fit the 20-character column.
	@Column( name = "EQUIPMENT_TYPE", nullable = false, length = 20 )
	@Enumerated( value = EnumType.STRING )
	private DigitalEquipmentType equipmentType;

	// Null when the equipment has no decoder. DECODER_ID is a column of this table, so this side
	// owns the link.
	@OneToOne( optional = true, fetch = FetchType.EAGER, cascade = { CascadeType.ALL } )
	@JoinColumn( name = "DECODER_ID", nullable = true )
	private PersistentDigitalEquipmentDecoder decoder = null;

	// Null when there is no motherboard; the link is held in this table's MOTHERBOARD_ID column.
	@OneToOne( optional = true, fetch = FetchType.EAGER, cascade = { CascadeType.ALL } )
	@JoinColumn( name = "MOTHERBOARD_ID", nullable = true )
	private PersistentMotherboard motherboard = null;

	protected PersistentDigitalEquipment() {
	}

	// Takes the UUID as given, so the caller must pass a unique, non-null value; decoder and
	// motherboard may be null.
	public PersistentDigitalEquipment( UUID uuid, DigitalEquipmentType equipmentType, PersistentDigitalEquipmentDecoder decoder, PersistentMotherboard motherboard ) {
		this.uuid = uuid;
		this.equipmentType = equipmentType;
		this.decoder = decoder;
		this.motherboard = motherboard;
	}

	@Override
	public UUID getUuid() {
		return this.uuid;
	}
	
	public DigitalEquipmentType getEquipmentType() {
		return this.equipmentType;
	}
	
	protected void setEquipmentType( DigitalEquipmentType value) {
		this.equipmentType = value;
	}
	
	public PersistentDigitalEquipmentDecoder getDecoder() {
		return this.decoder;
	}
	
	// Replacing or clearing the decoder only rewrites DECODER_ID. The mapping sets no
	// orphanRemoval, so the previous decoder row stays in its table.
	public void setDecoder( PersistentDigitalEquipmentDecoder value) {
		this.decoder = value;
	}
	
	public PersistentMotherboard getMotherboard() {
		return this.motherboard;
	}
	
	// Same rule as setDecoder, applied to MOTHERBOARD_ID.
	public void setMotherboard( PersistentMotherboard value) {
		this.motherboard = value;
	}
}
