/*
 * Stores one configuration variable of a decoder settings record as a JPA entity, pairing the
 * variable's position (optional page index and offset plus byte index) with its last read value
 * and any value still waiting to be written. Rows are built either from a fresh identification or
 * as a copy of a DigitalEquipmentDecoderSettingsVariable, and getIdentification rebuilds the
 * identification from the flattened columns. The current, required and programmed setters update
 * each other: setting a new required value clears programmed, and marking programmed moves the
 * required value into the current one.
 */
package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettingsVariable;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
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

@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_EQUIPMENT_DECODER_SETTINGS_VARIABLE")
@NamedQueries({
		// RETRIEVE_ALL has no filter on decoderSettings, so it returns the variables of every
		// settings record together, sorted by page index, then page offset, then byte index.
		@NamedQuery(name = PersistentDigitalEquipmentDecoderSettingsVariable.QN.RETRIEVE_ALL, 
				query = "SELECT "
						+ "item "
					+ "FROM PersistentDigitalEquipmentDecoderSettingsVariable item "
					+ "ORDER BY item.pageIndex, item.pageOffset, item.variableIndex"),

		@NamedQuery(name = PersistentDigitalEquipmentDecoderSettingsVariable.QN.RETRIEVE_BY_UUID,
				query = "SELECT "
						+ "item "
					+ "FROM PersistentDigitalEquipmentDecoderSettingsVariable item "
					+ "WHERE item.uuid=:uuid")
})
public class PersistentDigitalEquipmentDecoderSettingsVariable 
		extends AbstractStoredObject 
	 implements StoredObject, Serializable {		
	private static final long serialVersionUID = -9059694891825003278L;

	
	// Holds the query names used in the annotations above so callers refer to them by constant;
	// the private constructor prevents instances.
	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentDigitalEquipmentDecoderSettingsVariable.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentDigitalEquipmentDecoderSettingsVariable.retrieveByUuid";
		
		private QN() {
			// Hidden constructor.
		}
	}

	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;
	
	@Column(name = "UUID", 
			unique = true, 
			nullable = false)
	private UUID uuid;
	
	// Optimistic-lock counter kept by JPA; flushing an update made from a stale version of the row
	// fails.
	@Version
	@Column(name = "VERSION")
	private long version = 0L;
	
	@ManyToOne(optional = true, fetch = FetchType.EAGER)
	@JoinColumn(name = "DECODER_SETTINGS_ID",
			nullable = true)
	private PersistentDigitalEquipmentDecoderSettings decoderSettings = null;
	
	// Null for unpaged variables; getIdentification decides between the paged and unpaged form
	// from pageIndex alone.
	@Column(name = "PAGE_INDEX", 
			nullable = true)
	private Integer pageIndex = null;
	
	@Column(name = "PAGE_OFFSET", 
			nullable = true)
	private Integer pageOffset = null;
	
	@Column(name = "VARIABLE_INDEX", 
			nullable = false)
	private int variableIndex;

	@Column(name = "VARIABLE_OPTIONAL", 
			nullable = false)
	private boolean variableOptional;

	@Column(name = "CURRENT_VALUE", 
			nullable = true)
	private Integer currentValue;
	
	// Value waiting to be written; it becomes null again once setProgrammed(true) moves it into
	// currentValue.
	@Column(name = "REQUIRED_VALUE", 
			nullable = true)
	private Integer requiredValue;
	
	@Column(name = "VALID", 
			nullable = false)
	private boolean valid = false;
	
	@Column(name = "PROGRAMMED", 
			nullable = false)
	private boolean programmed = false;

	@Column(name = "READ_ONLY", 
			nullable = false)
	private boolean readOnly = false;
	
	
	public PersistentDigitalEquipmentDecoderSettingsVariable() {
		// JPA constructor.
	}
	
	
	// Generates a new UUID; the page fields are filled only when the identification is paged,
	// otherwise both stay null.
	public PersistentDigitalEquipmentDecoderSettingsVariable(PersistentDigitalEquipmentDecoderSettings decoderSettings,
			ConfigurationVariableIdentification identification,
			Integer currentValue,
			boolean valid,
			Integer requiredValue,
			boolean programmed) {
		this.uuid = UUID.randomUUID();		
		this.decoderSettings = decoderSettings;
		this.pageIndex = (identification.isPaged() ? identification.getPageIndex() : null);
		this.pageOffset = (identification.isPaged() ? identification.getPageOffset() : null);
		this.variableIndex = identification.getByteIndex();
		this.variableOptional = identification.isOptional();
		this.readOnly = identification.isReadOnly();
		this.currentValue = currentValue;
		this.valid = valid;
		this.requiredValue = requiredValue;
		this.programmed = programmed;
	}
	
	
	// Keeps the source's UUID so the stored row and the source share identity; page index and
	// offset are copied as the source returns them, null included.
	public PersistentDigitalEquipmentDecoderSettingsVariable(PersistentDigitalEquipmentDecoderSettings decoderSettings,
			DigitalEquipmentDecoderSettingsVariable source) {
		this.uuid = source.getUuid();		
		this.decoderSettings = decoderSettings;
		this.pageIndex = source.getIdentification().getPageIndex();
		this.pageOffset = source.getIdentification().getPageOffset();
		this.variableIndex = source.getIdentification().getByteIndex();
		this.variableOptional = source.getIdentification().isOptional();
		this.readOnly = source.getIdentification().isReadOnly();
		this.currentValue = source.getCurrentValue();
		this.valid = source.isValid();
		this.requiredValue = source.getRequiredValue();
		this.programmed = source.isProgrammed();
	}
	

	@Override
	public UUID getUuid() {
		return uuid;
	}
	
	
	public PersistentDigitalEquipmentDecoderSettings getDecoderSettings() {
		return decoderSettings;
	}


	// A non-null pageIndex gives the paged form with pageOffset, otherwise the byte index alone is
	// used; a new identification object is built on each call.
	public ConfigurationVariableIdentification getIdentification() {
		if(pageIndex != null) {
			return new ConfigurationVariableIdentification(pageIndex, 
					pageOffset, 
					variableIndex, 
					variableOptional, 
					readOnly);
		} else {
			return new ConfigurationVariableIdentification(variableIndex, 
					variableOptional, 
					readOnly);
		}
	}
	
	
	public Integer getCurrentValue() {
		return currentValue;
	}

	// Storing a read value always marks it valid, even when the value is null.
	public void setCurrentValue(Integer currentValue) {
		this.currentValue = currentValue;
		this.valid = true;
	}

	
	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}


	public boolean isProgrammed() {
		return programmed;
	}


	// Example: current 3, required 5; setProgrammed(true) leaves current 5 and required null. With
	// false, or with no pending value, only the flag changes.
	public void setProgrammed(boolean programmed) {
		this.programmed = programmed;
		if(programmed && (requiredValue != null)) {
			this.currentValue = requiredValue;
			this.requiredValue = null;
		}
	}


	public Integer getRequiredValue() {
		return requiredValue;
	}


	// Accepts only a non-null value that differs from currentValue, then clears programmed.
	// Example: with current 3, setRequiredValue(5) stores 5 and sets programmed false;
	// setRequiredValue(3) or null changes nothing, so an earlier pending value and the programmed
	// flag stay as they were.
	public void setRequiredValue(Integer requiredValue) {
		if((requiredValue != null) && !requiredValue.equals(this.currentValue)) {
			this.requiredValue = requiredValue;
			this.programmed = false;
		}
	}


	public boolean isReadOnly() {
		return readOnly;
	}


	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
}
