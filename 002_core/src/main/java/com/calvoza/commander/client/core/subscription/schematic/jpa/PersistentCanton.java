package com.calvoza.commander.client.core.subscription.schematic.jpa;

import com.calvoza.commander.client.core.subscription.schematic.CantonDefinition;
import com.calvoza.commander.client.core.subscription.schematic.CantonType;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementAngle;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.util.UUID;

/**
 * This entity declare a canton schematic element on an
 * {@link PersistentOpticalControlPanel}
 *
 */
@Entity
@Table(name = "SCHEMATIC_CANTON")
@Cacheable
@NamedQuery(name = PersistentCanton.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentCanton item WHERE item.uuid=:uuid")
public class PersistentCanton extends PersistentSchematicElement {

	/**
	 * UID
	 */
	private static final long serialVersionUID = -356556947567550314L;

	/**
	 * Hold the schematic element "canton type"
	 * 
	 * @see #getCantonType()
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "CANTON_TYPE", nullable = false, length = 50)
	private CantonType cantonType;

	public static class QN {
		public static final String RETRIEVE_BY_UUID = "PersistentCanton.retrieveByUuid";
	}

	/**
	 * Default constructor for the ORM
	 */
	public PersistentCanton() {
		// Nothing needed
	}

	/**
	 * To implement a schematic element be provided by the panel
	 * 
	 * @param uuid       is the schematic element unique identifier
	 * @param panel      is the panel
	 * @param definition is the definition
	 * @param x          is the horizontal position
	 * @param y          is the vertical position
	 * @param angle      is the schematic element angle on the panel
	 */
	public PersistentCanton(UUID uuid, PersistentOpticalControlPanel panel, CantonDefinition definition, int x, int y, SchematicElementAngle angle) {
		// Call super
		super(uuid, panel, definition, x, y, angle);

		// The canton type is copied once from the definition, and this class offers no setter.
		// Later changes to the definition do not reach a stored canton. The definition must be
		// non-null and give a type, because the column is non-null.
		this.cantonType = definition.getCantonType();
	}

	/**
	 * {@return the CantonType}
	 * 
	 * @see #cantonType
	 */
	public CantonType getCantonType() {
		return this.cantonType;
	}

}
