/*
 * Stores one function key of a decoder and whether it is enabled, as a row linked to its decoder.
 * The decoder's constructor creates one instance for each supported key, with a fresh random UUID.
 * The instance is saved through the decoder's cascading function collection, and the decoder field
 * here holds the database link.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.dcc.configuration.FunctionKey;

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
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * The Class PersistentDigitalEquipmentDecoderFunction.
 */
@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_EQUIPMENT_DECODER_FUNCTION")
@NamedQueries({
	// The function key is stored as its enum name, so RETRIEVE_ALL sorts on that name text rather
	// than on the enum's declaration order.
	@NamedQuery(name = PersistentDigitalEquipmentDecoderFunction.QN.RETRIEVE_ALL, query = "SELECT item FROM PersistentDigitalEquipmentDecoderFunction item ORDER BY item.functionKey ASC"),
	@NamedQuery(name = PersistentDigitalEquipmentDecoderFunction.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentDigitalEquipmentDecoderFunction item WHERE item.uuid=:uuid")
})
public class PersistentDigitalEquipmentDecoderFunction extends AbstractStoredObject implements StoredObject, Serializable {
	private static final long serialVersionUID = -4373675582163999498L;
	
	/** Internal key. */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name="ID")
	private long id;
	
	/** The UUID. */
	@Getter
	@Column(name="UUID", unique=true, nullable=false)
	private UUID uuid;
	
	/**
	 * The Class QN.
	 */
	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentDigitalEquipmentDecoderFunction.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalEquipmentDecoderFunction.retrieveByUuid";
		/**
		 * The private constructor keeps this holder of query-name constants from being
		 * instantiated.
		 */
		private QN() {}
	}

	// Optimistic-lock counter that JPA maintains. An update made from a stale copy fails.
	@Version
	@Column(name="VERSION")
	private long version = 0;
	
	// This is the owning side of the decoder's function collection, and the join column stored
	// here links the row to its decoder.
	@Getter
	@ManyToOne(optional=true, fetch=FetchType.EAGER)
	@JoinColumn(name="DECODER_ID", nullable=true)
	private PersistentDigitalEquipmentDecoder decoder = null;
	
	@Getter
	@Column(name="FUNCTION_KEY", nullable=false, length=5)
	@Enumerated(EnumType.STRING)
	private FunctionKey functionKey;
    
	// The setter is protected, so only this package and subclasses can switch a function on or off
	// after creation.
	@Getter
	@Setter(value = AccessLevel.PROTECTED)
	@Column(name="ENABLED", nullable=false)
	private boolean enabled;
	  
	/**
	 * Instantiates a new persistent digital equipment decoder function.
	 */
	public PersistentDigitalEquipmentDecoderFunction() {}

	/**
	 * Instantiates a new persistent digital equipment decoder function.
	 *
	 * @param decoder the decoder
	 * @param functionKey the function key
	 * @param enabled the enabled
	 */
	public PersistentDigitalEquipmentDecoderFunction(PersistentDigitalEquipmentDecoder decoder, FunctionKey functionKey, boolean enabled) {
		// Each call makes a new random UUID, so two functions built for the same key are still
		// distinct rows.
		uuid = UUID.randomUUID();
		this.decoder = decoder;
		this.functionKey = functionKey;
		this.enabled = enabled;
	}
}
