package com.calvoza.commander.client.core.subscription.schematic.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanel;

import jakarta.persistence.Cacheable;
import jakarta.persistence.CascadeType;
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
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

/**
 * <code>PersistentOpticalControlPanel</code> is the persistent representation of
 * the optical control panel.
 */
@Entity
@Cacheable
@Table(name = "SCHEMATIC_OPTICAL_CONTROL_PANEL")
@NamedQueries(
    value = {
    	@NamedQuery(
            name = PersistentOpticalControlPanel.QN.RETRIEVE_ALL,
            query = "SELECT item FROM PersistentOpticalControlPanel item ORDER BY LOWER(item.designation) ASC"
    	),
        @NamedQuery(
            name = PersistentOpticalControlPanel.QN.RETRIEVE_BY_UUID,
            query = "SELECT item FROM PersistentOpticalControlPanel item WHERE item.uuid=:uuid"
        )
    }
)
public class PersistentOpticalControlPanel implements StoredObject, Serializable {

    // Changing this value makes previously serialized panels fail to deserialize.
    private static final long serialVersionUID = 4302640267698584246L;

    /**
     * All named queries provided by this class.
     */
    public static class QN {

        /**
         * The name is prefixed with the entity name to stay unique in the persistence unit. The
         * order ignores case because of LOWER(designation).
         */
        public static final String RETRIEVE_ALL = "PersistentOpticalControlPanel.retrieveAll";
        public static final String RETRIEVE_BY_UUID = "PersistentOpticalControlPanel.retrieveByUuid";
    }

    /** The ID of this entity.*/
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id;

    /** The unique identifier of this panel. */
    @Column(name = "UUID", unique = true, nullable = false)
    private UUID uuid;

    /** The optimistic lock of this entry. */
    @Version
    @Column(name = "VERSION")
    private long version = 0;

    /** The name of this panel. */
    @Column(name = "DESIGNATION", nullable = false, length = 100)
    private String designation;

    /** The layout in which this panel resides. */
    @ManyToOne(fetch = FetchType.EAGER, optional=true)
    @JoinColumn(name = "LAYOUT_ID", nullable = false)
    private PersistentLayout layout = null;

    /** The items defined in this panel. */
    @OneToMany(mappedBy = "opticalControlPanel", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    private Collection<PersistentSchematicElement> items = new ArrayList<PersistentSchematicElement>();

    /**
     * Creates an instance of this class with default values.
     */
	public PersistentOpticalControlPanel() {
		// Nothing to do here
	}

	/**
	 * Creates an instance of this class with the provided values.
	 *
	 * @param layout the layout in which this panel resides.
	 * @param opticalControlPanel the optical control panel to store.
	 */
	public PersistentOpticalControlPanel(final PersistentLayout layout,
                                         final OpticalControlPanel opticalControlPanel) {

        // The UUID is taken from the domain panel, not generated, so both objects share one
        // identity. Storing two panels with the same UUID violates the unique column.
        this.uuid = opticalControlPanel.getUuid();
        // Sets the owning side of the layout relation. The layout's panel collection is not
        // updated here; call the layout's add method for that.
        this.layout = layout;
        this.designation = opticalControlPanel.getDesignation();
	}

    @Override
    public UUID getUuid() {
        return this.uuid;
    }

    /**
     * @return the layout
     */
    public PersistentLayout getLayout() {
        return this.layout;
    }

	/**
	 * @return the designation
	 */
	public String getDesignation() {
		return this.designation;
	}

	/**
	 * @param value the designation to set
	 */
	protected void setDesignation(final String value) {
	    this.designation = value;
	}

    /**
     * @return the items
     */
    public Collection<PersistentSchematicElement> getItems() {
        // Returns the live collection. Changes to it cascade with CascadeType.ALL.
        return this.items;
    }

    /**
     * Adds the provided item to the collection of items.
     *
     * @param item the item to add to the collection.
     */
    public void addItem(PersistentSchematicElement item) {
        // Public, unlike the other add methods. The relation is stored from the element's panel
        // field, which the element constructor sets.
        items.add(item);
    }

    /**
     * Removes the provided item from the collection of items.
     *
     * @param item the item to remove from the collection.
     */
    public void removeItem(PersistentSchematicElement item) {
        // The element keeps its panel reference in a non-null column, and no orphan removal is
        // configured. Its row is not deleted by this call.
        items.remove(item);
    }
}
