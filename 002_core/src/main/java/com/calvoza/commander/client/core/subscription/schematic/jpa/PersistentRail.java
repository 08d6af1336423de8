package com.calvoza.commander.client.core.subscription.schematic.jpa;

import com.calvoza.commander.client.core.subscription.schematic.RailDefinition;
import com.calvoza.commander.client.core.subscription.schematic.RailType;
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
 * <code>PersistentRail</code> is the persistent representation of a rail
 * placed on an optical control panel.
 */
@Entity
@Cacheable
@Table(name = "SCHEMATIC_RAIL")
@NamedQuery(
    name = PersistentRail.QN.RETRIEVE_BY_UUID,
    query = "SELECT item FROM PersistentRail item WHERE item.uuid=:uuid"
)
public class PersistentRail extends PersistentSchematicElement {

    /**
     * Changing this value makes previously serialized rails fail to deserialize.
     */
    private static final long serialVersionUID = 728214493284121124L;

    /**
     * All named queries provided by this class.
     */
    public static class QN {

        /**
         * Returns only rails, joined with their base element row.
         */
        public static final String RETRIEVE_BY_UUID = "PersistentRail.retrieveByUuid";
    }

    /** The type of rail represented by this rail. */
    @Column(name = "RAIL_TYPE", nullable = false, length = 50)
    @Enumerated(EnumType.STRING)
    private RailType railType;

    /** The optional remote designation of this rail. */
    @Column(name = "REMOTE_DESIGNATION", nullable = true, length = 50)
    private String remoteDesignation;

    /**
     * Creates an instance of this class with default values.
     */
    public PersistentRail() {
        // Nothing to do
    }

    /**
     * Creates an instance of this class with the provided values.
     *
     * @param uuid the unique identifier of this schematic element.
     * @param panel the optical control panel in which this element resides.
     * @param definition the definition of this element.
     * @param x the X position of this element.
     * @param y the Y position of this element.
     * @param angle the angle of this element.
     * @param remoteDesignation the remote designation.
     */
    public PersistentRail(final UUID uuid,
    		              final PersistentOpticalControlPanel panel,
    		              final RailDefinition definition,
    		              final int x, final int y, final SchematicElementAngle angle,
    		              final String remoteDesignation) {

        // The base constructor stores the UUID, panel and position. It also copies the type, size
        // and default aspect from the definition.
        super(uuid, panel, definition, x, y, angle);
        // The rail type comes from the definition and has no setter, so it is fixed after
        // construction.
        this.railType = definition.getRailType();
        // May be null. The column holds at most 50 characters.
        this.remoteDesignation = remoteDesignation;
    }

	/**
	 * @return the railType
	 */
	public RailType getRailType() {
		return this.railType;
	}

	/**
	 * @return the remoteDesignation
	 */
	public String getRemoteDesignation() {
		return this.remoteDesignation;
	}

	/**
	 * @param value the remoteDesignation to set
	 */
	protected void setRemoteDesignation(final String value) {
		this.remoteDesignation = value;
	}
}
