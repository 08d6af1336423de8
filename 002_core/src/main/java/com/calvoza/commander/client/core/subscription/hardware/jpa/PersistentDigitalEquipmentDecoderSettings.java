/*
 * Stores one named set of configuration-variable values for a decoder, with a type, a designation
 * and a factory flag. An entry is built either empty with explicit values or as a copy of a
 * DigitalEquipmentDecoderSettings, whose UUID and variables it takes over. The decoder class adds
 * variables through addVariable when it creates its initial entry and when checkVariables fills
 * gaps. Variables are saved and removed together with their entry through cascading.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettingsType;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettingsVariable;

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
import jakarta.persistence.OrderBy;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/**
 * The Class PersistentDigitalEquipmentDecoderSettings.
 */
@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_EQUIPMENT_DECODER_SETTINGS")
@NamedQueries({
	// RETRIEVE_ALL sorts by type and then by designation with case ignored, so "alpha" and "Alpha"
	// sort together.
	@NamedQuery(name = PersistentDigitalEquipmentDecoderSettings.QN.RETRIEVE_ALL, query = "SELECT item FROM PersistentDigitalEquipmentDecoderSettings item ORDER BY item.type, LOWER(item.designation) ASC"),
	@NamedQuery(name = PersistentDigitalEquipmentDecoderSettings.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentDigitalEquipmentDecoderSettings item WHERE item.uuid=:uuid")
})
public class PersistentDigitalEquipmentDecoderSettings extends AbstractStoredObject implements StoredObject, Serializable {
	private static final long serialVersionUID = 2941591744061440071L;
	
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
		public static final String RETRIEVE_ALL = "PersistentDigitalEquipmentDecoderSettings.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalEquipmentDecoderSettings.retrieveByUuid";
		/**
		 * The private constructor keeps this holder of query-name constants from being
		 * instantiated.
		 */
		private QN() {}
	}
	// JPA raises this version on each update, so a concurrent update from an older copy fails.
	@Version
	@Column(name="VERSION")
	private long version = 0;
	
	// This is the owning side of the decoder's settings collection. Adding the entry to that
	// collection alone does not link it in the database.
	@Getter
	@ManyToOne(optional=true, fetch=FetchType.EAGER, targetEntity=PersistentDigitalEquipmentDecoder.class)
	@JoinColumn(name="DECODER_ID", nullable=true)
	private PersistentDigitalEquipmentDecoder decoder = null;

	/** The type. */
	@Getter
	@Column(name="DECODER_SETTINGS_TYPE", nullable=false, length=20)
	@Enumerated(EnumType.STRING)
	private DigitalEquipmentDecoderSettingsType type;
	
	/** The designation. */
	@Getter
	@Setter(value=AccessLevel.PROTECTED)
	@Column(name="DESIGNATION", nullable=false, length=100)
	private String designation;
	
	/** The factory flag. */
	@Getter
	@Setter(value=AccessLevel.PROTECTED)
	@Column(name="FACTORY", nullable=false)
	private boolean factory = false;
	
	/** The cv values. */
	@OneToMany(mappedBy="decoderSettings", cascade=CascadeType.ALL, fetch=FetchType.EAGER)
	@OrderBy("pageIndex ASC,pageOffset ASC,variableIndex ASC")
	private List<PersistentDigitalEquipmentDecoderSettingsVariable> variables = new ArrayList<PersistentDigitalEquipmentDecoderSettingsVariable>();
	
	/**
	 * Instantiates a new persistent digital equipment decoder settings.
	 */
	public PersistentDigitalEquipmentDecoderSettings() {}
	
	/**
	 * Instantiates a new persistent digital equipment decoder settings.
	 *
	 * @param decoder the decoder
	 * @param uuid the uuid
	 * @param type the type
	 * @param designation the designation
	 * @param factory the factory
	 */
	public PersistentDigitalEquipmentDecoderSettings(PersistentDigitalEquipmentDecoder decoder, UUID uuid, DigitalEquipmentDecoderSettingsType type, String designation, boolean factory) {
		// The UUID is taken as given, not generated. The caller must pass a value that no other
		// settings row uses, because the column is unique.
		this.uuid = uuid;
		this.decoder = decoder;
		this.type = type;
		this.designation = designation;
		this.factory = factory;
	}

	/**
	 * Instantiates a new persistent digital equipment decoder settings.
	 *
	 * @param decoder the decoder
	 * @param source the source
	 */
	public PersistentDigitalEquipmentDecoderSettings(PersistentDigitalEquipmentDecoder decoder, DigitalEquipmentDecoderSettings source) {
		// The copy keeps the source's UUID. Saving it next to a stored row that has the same UUID
		// breaks the unique constraint.
		this.uuid = source.getUuid();
		this.decoder = decoder;
		this.type = source.getType();
		this.designation = source.getDesignation();
		this.factory = source.isFactory();
		
		for (DigitalEquipmentDecoderSettingsVariable item : source.getVariables()) {
			// Each copied variable gets this entry as its owner, so the cascade on variables saves
			// all of them with this entry.
			this.variables.add(new PersistentDigitalEquipmentDecoderSettingsVariable(this, item));
		}
	}

	/**
	 * Gets the variables.
	 *
	 * @return the variables
	 */
	public Collection<PersistentDigitalEquipmentDecoderSettingsVariable> getVariables() {
		// This returns the live list, not a copy. Changes made by the caller alter the stored
		// variables directly and skip the sorting in addVariable.
		return variables;
	}
	
	/**
	 * Adds a new variable.
	 *
	 * @param item the variable
	 */
	protected void addVariable(PersistentDigitalEquipmentDecoderSettingsVariable item) {
		variables.add(item);
		// The list is re-sorted after every addition, so with n variables, adding them one by one
		// sorts n times.
		Collections.sort(variables, new Comparator<PersistentDigitalEquipmentDecoderSettingsVariable>() {
			@Override
			public int compare(PersistentDigitalEquipmentDecoderSettingsVariable cv1, PersistentDigitalEquipmentDecoderSettingsVariable cv2) {
				// The in-memory order follows the identifications' hash codes. After a reload, the
				// OrderBy on page index, page offset and variable index decides the order instead.
				return cv1.getIdentification().hashCode()-cv2.getIdentification().hashCode();
			}});
	}
	
	/**
	 * Removes a variable.
	 *
	 * @param item the variable which should be removed
	 */
	protected void removeVariable(PersistentDigitalEquipmentDecoderSettingsVariable item) {
		// Removing a variable from the list does not clear its decoder-settings field.
		variables.remove(item);
	}
}
