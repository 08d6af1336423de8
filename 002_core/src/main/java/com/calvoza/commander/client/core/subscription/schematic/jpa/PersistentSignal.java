/*
 * Persists a signal as a schematic element that also records its signal type, copied from the
 * signal's definition when the entity is first built. Lookup by UUID goes through the named query
 * declared here, which SchematicDAO.retrieveSignal uses by its constant name.
 */
package com.calvoza.commander.client.core.subscription.schematic.jpa;

import com.calvoza.commander.client.core.subscription.schematic.SchematicElementAngle;
import com.calvoza.commander.client.core.subscription.schematic.SignalDefinition;
import com.calvoza.commander.client.core.subscription.schematic.SignalType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.util.UUID;

@Entity
@Cacheable
@Table(name = "SCHEMATIC_SIGNAL")
@NamedQuery(name = PersistentSignal.QN.RETRIEVE_BY_UUID,
	query = "SELECT item FROM PersistentSignal item WHERE item.uuid=:uuid")
public class PersistentSignal extends PersistentSchematicElement {

	private static final long serialVersionUID = -4027411430862668158L;
	
	public static class QN {
		
		public static final String RETRIEVE_BY_UUID = "PersistentSignal.retrieveByUuid";
		
	}
	
	/**
	 * The type is stored as the enum name, up to 50 characters. No setter is declared, so
	 * SchematicDAO's updates never change it after creation.
	 */
	@Column(name = "SIGNAL_TYPE", nullable = false, length = 50)
	@Enumerated(EnumType.STRING)
	private SignalType signalType;
	
	public PersistentSignal() {
		// Default constructor.
	}
	
	/**
	 * Shared fields go to PersistentSchematicElement and only the type is added here. The
	 * definition must be non-null because its type is read.
	 */
	public PersistentSignal(		
			UUID uuid, PersistentOpticalControlPanel panel, 
			SignalDefinition definition, int x, int y, SchematicElementAngle rotation) {
		super(uuid, panel, definition, x, y, rotation);
		this.signalType = definition.getSignalType();
	}

	public SignalType getSignalType() {
		return signalType;
	}
	
}
