package com.calvoza.commander.client.core.subscription.schematic.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.common.Scale;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalGateway;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackDriver;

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
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

/**
 * <code>PersistentLayout</code> is the persistent representation of the layout.
 */
@Entity
@Cacheable
@Table(name = "SCHEMATIC_LAYOUT")
@NamedQueries(
    value = {
    	@NamedQuery(
            name = PersistentLayout.QN.RETRIEVE_ALL,
            query = "SELECT item FROM PersistentLayout item ORDER BY LOWER(item.designation) ASC"
    	),
        @NamedQuery(
            name = PersistentLayout.QN.RETRIEVE_BY_UUID,
            query = "SELECT item FROM PersistentLayout item WHERE item.uuid=:uuid"
        )
    }
)
public class PersistentLayout implements StoredObject, Serializable {

    // Changing this value makes instances serialized under the old value fail to deserialize.
    private static final long serialVersionUID = -3257021970321576008L;

    /**
     * All named queries provided by this class.
     */
    public static class QN {

        /**
         * Named query names share one namespace across the persistence unit, so each carries the
         * entity name as a prefix. This query sorts by LOWER(designation), so the order ignores
         * case: "alpha" comes before "Beta".
         */
        public static final String RETRIEVE_ALL = "PersistentLayout.retrieveAll";
        /**
         * Expects a parameter named "uuid". The UUID column is unique, so this returns at most one
         * layout.
         */
        public static final String RETRIEVE_BY_UUID = "PersistentLayout.retrieveByUuid";
    }

    /** The ID of this entity.*/
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID")
    private long id;

    /** The unique identifier of this layout. */
    @Column(name = "UUID", unique = true, nullable = false)
    private UUID uuid;

    /** The optimistic lock of this entity. */
    @Version
    @Column(name = "VERSION")
    private long version = 0;

    /** The designation of this entity. */
    @Column(name = "DESIGNATION", nullable = false, length = 100)
    private String designation;

    /** The optional unique identifier of the country in which this layout is. */
    @Column(name = "COUNTRY_UUID", nullable = true)
    private UUID countryUuid = null;

    /** The optional scale of this entity. */
    @Column(name = "SCALE", nullable = true, length = 30)
    @Enumerated(EnumType.STRING)
    private Scale scale;

    /** The optional begin year of this entry. */
    @Column(name = "BEGIN_YEAR", nullable = true)
    private Integer beginYear = null;

    /** The optional end year of this entry. */
    @Column(name = "END_YEAR", nullable = true)
    private Integer endYear = null;

    /** The optional traction main gateway of this layout entry. */
    @ManyToOne(fetch = FetchType.EAGER, optional = true)
    @JoinColumn(name = "TRACTION_GATEWAY_ID", nullable = true)
    private PersistentDigitalGateway tractionGateway = null;

    /** The optional traction power supply of this layout entry. */
    @ManyToOne(fetch = FetchType.EAGER, optional = true)
    @JoinColumn(name = "TRACTION_POWER_SUPPLY_ID", nullable = true)
    private PersistentDigitalPowerSupply tractionPowerSupply = null;

    /** The optional traction track driver of this layout entry. */
    @ManyToOne(fetch = FetchType.EAGER, optional = true)
    @JoinColumn(name = "TRACTION_TRACK_DRIVER_ID", nullable = true)
    private PersistentDigitalTrackDriver tractionTrackDriver = null;

    /** The optional service main gateway of this layout entry. */
    @ManyToOne(fetch = FetchType.EAGER, optional = true)
    @JoinColumn(name = "SERVICE_GATEWAY_ID", nullable = true)
    private PersistentDigitalGateway serviceGateway = null;

    /** The optional service power supply of this layout entry. */
    @ManyToOne(fetch = FetchType.EAGER, optional = true)
    @JoinColumn(name = "SERVICE_POWER_SUPPLY_ID", nullable = true)
    private PersistentDigitalPowerSupply servicePowerSupply = null;

    /** The optional service track driver of this layout entry. */
    @ManyToOne(fetch = FetchType.EAGER, optional = true)
    @JoinColumn(name = "SERVICE_TRACK_DRIVER_ID", nullable = true)
    private PersistentDigitalTrackDriver serviceTrackDriver = null;

    /** The accessory digital systems that are defined in this layout. */
    @OneToMany(mappedBy = "layout", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    private Collection<PersistentAccessoryDigitalGateway>  accessoryDigitalSystems = new ArrayList<PersistentAccessoryDigitalGateway>();

    /** The optical control panels that are defined in this layout. */
    @OneToMany(mappedBy = "layout", fetch = FetchType.EAGER, cascade = CascadeType.ALL)
    private Collection<PersistentOpticalControlPanel> opticalControlPanels = new ArrayList<PersistentOpticalControlPanel>();

    /**
     * Creates an instance of this class with default values.
     */
    public PersistentLayout() {
        // Nothing to do
    }

    /**
     * Creates an instance of this class with the provided values.
     *
     * @param designation the designation of this layout entry.
     * @param scale the scale of the layout.
     * @param beginYear the begin year of the layout.
     * @param endYear the end year of the layout.
     * @param countryUuid the country UUID of the layout.
     */
    public PersistentLayout(final String designation, final Scale scale,
                            final Integer beginYear, final Integer endYear,
                            final UUID countryUuid) {

        // A new layout gets a random UUID here. The default constructor leaves it null, and the
        // non-null column rejects that on persist unless the provider fills it from a loaded row.
        // The ID is not set here; the database assigns it on insert because of IDENTITY
        // generation.
        this.uuid = UUID.randomUUID();
        // Stored as given. The column is non-null and holds at most 100 characters.
        this.designation = designation;
        this.scale = scale;
        // Either year may be null. The two years are stored as passed.
        this.beginYear = beginYear;
        this.endYear = endYear;
        // The country is referenced only by its UUID, not through an entity association, so no
        // foreign key constrains it.
        this.countryUuid = countryUuid;
    }

    // Returns the business key from StoredObject, which is distinct from the generated database
    // ID.
    @Override
    public UUID getUuid() {
        return this.uuid;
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
        // Setters are protected, so only this package and subclasses can change fields. JPA uses
        // field access here because the mapping annotations sit on the fields.
        this.designation = value;
    }

    /**
     * @return the countryUuid
     */
    public UUID getCountryUuid() {
        return this.countryUuid;
    }

    /**
     * @param value the countryUuid to set
     */
    protected void setCountryUuid(final UUID value) {
        this.countryUuid = value;
    }

    /**
     * @return the scale
     */
    public Scale getScale() {
        return this.scale;
    }

    /**
     * @param value the scale to set
     */
    protected void setScale(final Scale value) {
        this.scale = value;
    }

    /**
     * @return the beginYear
     */
    public Integer getBeginYear() {
        return this.beginYear;
    }

    /**
     * @param value the beginYear to set
     */
    protected void setBeginYear(final Integer value) {
        this.beginYear = value;
    }

    /**
     * @return the endYear
     */
    public Integer getEndYear() {
        return this.endYear;
    }

    /**
     * @param value the endYear to set
     */
    protected void setEndYear(final Integer value) {
        this.endYear = value;
    }

    /**
     * @return the tractionGateway
     */
    public PersistentDigitalGateway getTractionGateway() {
        return this.tractionGateway;
    }

    /**
     * @param value the tractionGateway to set
     */
    protected void setTractionGateway(final PersistentDigitalGateway value) {
        // Many-to-one with no cascade: the gateway must already be persistent when this layout is
        // flushed. Several layouts, or both the traction and service slots, may point to the same
        // gateway.
        this.tractionGateway = value;
    }

    /**
     * @return the tractionPowerSupply
     */
    public PersistentDigitalPowerSupply getTractionPowerSupply() {
        return this.tractionPowerSupply;
    }

    /**
     * @param value the tractionPowerSupply to set
     */
    protected void setTractionPowerSupply(final PersistentDigitalPowerSupply value) {
        this.tractionPowerSupply = value;
    }

    /**
     * @return the tractionTrackDriver
     */
    public PersistentDigitalTrackDriver getTractionTrackDriver() {
        return this.tractionTrackDriver;
    }

    /**
     * @param value the tractionTrackDriver to set
     */
    protected void setTractionTrackDriver(final PersistentDigitalTrackDriver value) {
        this.tractionTrackDriver = value;
    }

    /**
     * @return the serviceGateway
     */
    public PersistentDigitalGateway getServiceGateway() {
        return this.serviceGateway;
    }

    /**
     * @param value the serviceGateway to set
     */
    protected void setServiceGateway(final PersistentDigitalGateway value) {
        this.serviceGateway = value;
    }

    /**
     * @return the servicePowerSupply
     */
    public PersistentDigitalPowerSupply getServicePowerSupply() {
        return this.servicePowerSupply;
    }

    /**
     * @param value the servicePowerSupply to set
     */
    protected void setServicePowerSupply(final PersistentDigitalPowerSupply value) {
        this.servicePowerSupply = value;
    }

    /**
     * @return the serviceTrackDriver
     */
    public PersistentDigitalTrackDriver getServiceTrackDriver() {
        return this.serviceTrackDriver;
    }

    /**
     * @param value the serviceTrackDriver to set
     */
    protected void setServiceTrackDriver(final PersistentDigitalTrackDriver value) {
        this.serviceTrackDriver = value;
    }

    /**
     * @return the accessory digital systems
     */
    public Collection<PersistentAccessoryDigitalGateway> getAccessoryDigitalSystems() {
        // Returns the live collection. Changes made through it are tracked, and with
        // CascadeType.ALL they cascade from this layout.
        return this.accessoryDigitalSystems;
    }

    /**
     * Adds the provided accessory digital system to the collection.
     *
     * @param element the element to add.
     */
    protected void addAccessoryDigitalSystem(final PersistentAccessoryDigitalGateway element) {
        // Only updates the inverse side. The relation is stored from the child's "layout" field,
        // so that field must point to this layout for the link to be saved.
        this.accessoryDigitalSystems.add(element);
    }

    /**
     * Removes the provided accessory digital system from the collection.
     *
     * @param element the element to remove.
     */
    protected void removeAccessoryDigitalSystem(final PersistentAccessoryDigitalGateway element) {
        // Only the in-memory collection changes. No orphan removal is configured, so the child row
        // and its layout reference remain in the database.
        this.accessoryDigitalSystems.remove(element);
    }

    /**
     * @return the optical control panels
     */
    public Collection<PersistentOpticalControlPanel> getOpticalControlPanels() {
        return this.opticalControlPanels;
    }

    /**
     * Adds the provided optical control panel to the collection.
     *
     * @param element the item to add.
     */
    protected void addPersistentOpticalControlPanel(final PersistentOpticalControlPanel element) {
        // A panel built with this layout as its constructor argument already holds the owning
        // reference. Adding it here keeps the in-memory side consistent.
        this.opticalControlPanels.add(element);
    }

    /**
     * Removes the provided optical control panel from the collection.
     *
     * @param element the item to remove.
     */
    protected void removePersistentOpticalControlPanel(final PersistentOpticalControlPanel element) {
        // The panel keeps its own layout reference, and its LAYOUT_ID column is non-null. This
        // call alone does not detach it in the database.
        this.opticalControlPanels.remove(element);
    }
}
