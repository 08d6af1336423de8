package com.calvoza.commander.client.core.subscription.schematic.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.schematic.ElementDefinition;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementAngle;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementType;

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
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * <code>PersistentSchematicElement</code> is the persistent representation of an element
 * placed on a schematic.
 */
@Entity
@Inheritance(
	strategy = InheritanceType.JOINED
)
@Cacheable
@Table(name = "SCHEMATIC_ELEMENT")
@NamedQuery(
    name = PersistentSchematicElement.QN.RETRIEVE_BY_UUID,
    query = "SELECT item FROM PersistentSchematicElement item WHERE item.uuid=:uuid"
)
public class PersistentSchematicElement implements StoredObject, Serializable {

    /**
     * Changing this value makes previously serialized elements fail to deserialize.
     */
    private static final long serialVersionUID = -3706807261469232029L;

    /**
     * All named queries provided by this class.
     */
    public static class QN {

        /**
         * With JOINED inheritance, this query is polymorphic. It can return markers or rails,
         * loaded by joining SCHEMATIC_ELEMENT with the subclass tables.
         */
        public static final String RETRIEVE_BY_UUID = "PersistentSchematicElement.retrieveByUuid";
    }

    /** The ID of this entity.*/
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id;

    /** The unique identifier of this element. */
    @Column(name = "UUID", unique = true, nullable = false)
    private UUID uuid;

    /** The optimistic lock of this entry. */
    @Version
    @Column(name = "VERSION")
    private long version = 0;

    /** The optical control panel in which this schematic element resides. */
    @ManyToOne(fetch = FetchType.EAGER, optional=false)
    @JoinColumn(name = "OPTICAL_CONTROL_PANEL_ID", nullable = false)
    private PersistentOpticalControlPanel opticalControlPanel = null;

    /** The UUID of the element definition represented by this element. */
    @Column(name = "DEFINITION_UUID", nullable = false)
    private UUID definitionUuid;

    /** The type of this element. */
    @Column(name = "ELEMENT_TYPE", nullable = false, length = 30)
    @Enumerated(EnumType.STRING)
    private SchematicElementType elementType;

    /** The X position of this element. */
    @Column(name = "X", nullable = false)
    private int x;

    /** The Y position of this element. */
    @Column(name = "Y", nullable = false)
    private int y;

    /** The width of this element. */
    @Column(name = "WIDTH", nullable = false)
    private int width;

    /** The height of this element. */
    @Column(name = "HEIGHT", nullable = false)
    private int height;

    /** The angle of this element. */
    @Column(name = "ANGLE", nullable = false, length = 20)
    @Enumerated(EnumType.STRING)
    private SchematicElementAngle angle;

    /** The currently visible aspect of this element. */
    @Column(name = "CURRENT_ASPECT", nullable = false)
    private int currentAspect;

    /** The connectors defined for this schematic element. */
    @OneToMany(mappedBy = "schematicElement", cascade = CascadeType.ALL, fetch=FetchType.EAGER)
    private List<PersistentSchematicElementConnector> connectors
        = new ArrayList<PersistentSchematicElementConnector>();

    /** The channel associations defined for this schematic element. */
    @OneToMany(mappedBy = "schematicElement", cascade = CascadeType.ALL, fetch=FetchType.EAGER)
    private List<PersistentDigitalDeviceChannelAssociation> associations
        = new ArrayList<PersistentDigitalDeviceChannelAssociation>();

    /**
     * Creates an instance of this class with default values.
     */
    public PersistentSchematicElement() {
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
     */
    public PersistentSchematicElement(final UUID uuid,
    		                          final PersistentOpticalControlPanel panel,
                                      final ElementDefinition definition,
                                      final int x, final int y, final SchematicElementAngle angle) {

    	// The definition is read before any field is set, so a null definition throws before the
    	// object is filled in. Size and type are copied as a snapshot; later changes to the
    	// definition are not reflected here.
    	this.definitionUuid = definition.getUuid();
    	this.elementType = definition.getElementType();
    	this.width = definition.getWidth();
    	this.height = definition.getHeight();
        // The UUID is supplied by the caller, not generated. It must be non-null and unique across
        // all element subtypes, since they share this table.
        this.uuid = uuid;
        // Sets the owning side of the panel relation. The panel's item collection is not updated;
        // call addItem for that.
        this.opticalControlPanel = panel;
        this.x = x;
        this.y = y;
        this.angle = angle;
        // An element starts showing its definition's default aspect.
        this.currentAspect = definition.getDefaultAspect();
    }

    @Override
    public UUID getUuid() {
        return this.uuid;
    }

	/**
	 * @return the definitionUuid
	 */
	public UUID getDefinitionUuid() {
		return this.definitionUuid;
	}

	/**
	 * @return the opticalControlPanel
	 */
	public PersistentOpticalControlPanel getOpticalControlPanel() {
		return this.opticalControlPanel;
	}

	/**
	 * @return the type
	 */
	public SchematicElementType getType() {
		// Returns the type copied from the definition; there is no setter for it.
		return this.elementType;
	}

	/**
	 * @return the x
	 */
	public int getX() {
		return this.x;
	}

	/**
	 * @param value the x to set
	 */
	protected void setX(final int value) {
		this.x = value;
	}

	/**
	 * @return the y
	 */
	public int getY() {
		return this.y;
	}

	/**
	 * @param value the y to set
	 */
	protected void setY(final int value) {
		this.y = value;
	}

	/**
	 * @return the width
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * @param value the width to set
	 */
	protected void setWidth(final int value) {
		this.width = value;
	}

	/**
	 * @return the height
	 */
	public int getHeight() {
		return this.height;
	}

	/**
	 * @param value the height to set
	 */
	protected void setHeight(final int value) {
		this.height = value;
	}

	/**
	 * @return the angle
	 */
	public SchematicElementAngle getAngle() {
		return this.angle;
	}

	/**
	 * @param value the angle to set
	 */
	protected void setAngle(final SchematicElementAngle value) {
		this.angle = value;
	}

	/**
	 * @return the currentAspect
	 */
	public int getCurrentAspect() {
		return this.currentAspect;
	}

	/**
	 * @param value the currentAspect to set
	 */
	protected void setCurrentAspect(final int value) {
		this.currentAspect = value;
	}

	/**
	 * @return the connectors
	 */
	public List<PersistentSchematicElementConnector> getConnectors() {
		// Returns the live list. No ordering is mapped, so the order after reloading is not
		// guaranteed to match the insertion order.
		return this.connectors;
	}

	/**
	 * Adds the provided item to the collection of connectors.
	 *
	 * @param item the item to add.
	 */
	protected void addConnector(PersistentSchematicElementConnector item) {
	    // Only updates this side. The link is stored from the connector's schematicElement field,
	    // which must point to this element.
	    this.connectors.add(item);
	}

    /**
     * Removes the provided item from the collection of connectors.
     *
     * @param item the item to remove.
     */
    protected void removeConnector(PersistentSchematicElementConnector item) {
        // No orphan removal is configured. The connector row remains and still references this
        // element.
        this.connectors.remove(item);
    }

	/**
	 * @return the associations
	 */
	public List<PersistentDigitalDeviceChannelAssociation> getAssociations() {
		return this.associations;
	}

    /**
     * Adds the provided item to the collection of associations.
     *
     * @param item the item to add.
     */
	protected void addAssociation(PersistentDigitalDeviceChannelAssociation item) {
	    // Only updates this side. The association's schematicElement field must point to this
	    // element for the link to be stored.
	    this.associations.add(item);
	}

    /**
     * Removes the provided item from the collection of associations.
     *
     * @param item the item to remove.
     */
    protected void removeAssociation(PersistentDigitalDeviceChannelAssociation item) {
        this.associations.remove(item);
    }
}
