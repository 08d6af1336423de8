package com.calvoza.commander.client.core.subscription.schematic.jpa;

import com.calvoza.commander.client.core.subscription.common.CountryCode;
import com.calvoza.commander.client.core.subscription.schematic.MarkerDefinition;
import com.calvoza.commander.client.core.subscription.schematic.MarkerType;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementAngle;
import com.calvoza.commander.client.core.subscription.schematic.TrackDomain;
import com.calvoza.commander.client.core.subscription.schematic.TrackRegulation;
import com.calvoza.commander.client.core.subscription.schematic.TrackType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.util.UUID;

/**
 * <code>PersistentMarker</code> is the persistent representation of a marker
 * placed on a schematic.
 */
@Entity
@Cacheable
@Table(name = "SCHEMATIC_MARKER")
@NamedQuery(
    name = PersistentMarker.QN.RETRIEVE_BY_UUID,
    query = "SELECT item FROM PersistentMarker item WHERE item.uuid=:uuid"
)
public class PersistentMarker extends PersistentSchematicElement {

    /**
     * This value is separate from the parent's serialVersionUID; changing it breaks
     * deserialization of previously serialized markers.
     */
    private static final long serialVersionUID = 2647318119655459730L;

    /**
     * All named queries provided by this class.
     */
    public static class QN {

        /**
         * Returns only markers. The parent class's query on the same UUID returns any element
         * subtype.
         */
        public static final String RETRIEVE_BY_UUID = "PersistentMarker.retrieveByUuid";
    }

    /** The type of this marker. */
    @Column(name = "MARKER_TYPE", nullable = false, length = 50)
    @Enumerated(EnumType.STRING)
    private MarkerType markerType;

    /** The optional type of track domain represented by this marker. */
    @Column(name = "TRACK_DOMAIN", nullable = true, length = 50)
    @Enumerated(EnumType.STRING)
    private TrackDomain trackDomain;

    /** The optional code of the country in which the track is located. */
    @Column(name = "COUNTRY_CODE", nullable = true, length = 50)
    @Enumerated(EnumType.STRING)
    private CountryCode countryCode;

    /** The optional type of track. */
    @Column(name = "TRACK_TYPE", nullable = true, length = 50)
    @Enumerated(EnumType.STRING)
    private TrackType trackType;

    /** The optional type of track regulation. */
    @Column(name = "TRACK_REGULATION", nullable = true, length = 50)
    @Enumerated(EnumType.STRING)
    private TrackRegulation trackRegulation;

    /** This flag is <code>true</code> if the forward drive mode is allowed. */
    @Column(name = "FORWARD_ALLOWED", nullable = false)
    private boolean forwardAllowed = false;

    /** This flag is <code>true</code> if the reverse drive mode is allowed. */
    @Column(name = "REVERSE_ALLOWED", nullable = false)
    private boolean reverseAllowed = false;

    /** This flag is <code>true</code> if the service drive mode is allowed. */
    @Column(name = "SERVICE_ALLOWED", nullable = false)
    private boolean serviceAllowed = false;

    /** The track designation associated with this marker. */
    @Column(name = "TRACK_DESIGNATION", nullable = false, length = 50)
    private String trackDesignation = "";

    /**
     * Creates an instance of this class with default values.
     */
    public PersistentMarker() {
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
    public PersistentMarker(final UUID uuid,
    		                final PersistentOpticalControlPanel panel,
    		                final MarkerDefinition definition,
    		                final int x, final int y, final SchematicElementAngle angle) {

        super(uuid, panel, definition, x, y, angle);
        // The marker type is copied from the definition and has no setter, so it is fixed after
        // construction. The super call runs first, as Java requires, and has already dereferenced
        // the definition.
        markerType = definition.getMarkerType();
    }

	/**
	 * @return the markerType
	 */
	public MarkerType getMarkerType() {
		// Read-only after construction; there is no setter for the marker type.
		return this.markerType;
	}

	/**
	 * @return the trackDomain
	 */
	public TrackDomain getTrackDomain() {
		return this.trackDomain;
	}

	/**
	 * @param value the trackDomain to set
	 */
	protected void setTrackDomain(final TrackDomain value) {
		this.trackDomain = value;
	}

	/**
	 * @return the countryCode
	 */
	public CountryCode getCountryCode() {
		return this.countryCode;
	}

	/**
	 * @param value the countryCode to set
	 */
	protected void setCountryCode(final CountryCode value) {
		this.countryCode = value;
	}

	/**
	 * @return the trackType
	 */
	public TrackType getTrackType() {
		return this.trackType;
	}

	/**
	 * @param value the trackType to set
	 */
	protected void setTrackType(final TrackType value) {
		this.trackType = value;
	}

	/**
	 * @return the trackRegulation
	 */
	public TrackRegulation getTrackRegulation() {
		return this.trackRegulation;
	}

	/**
	 * @param value the trackRegulation to set
	 */
	protected void setTrackRegulation(final TrackRegulation value) {
		this.trackRegulation = value;
	}

	/**
	 * @return the forwardAllowed
	 */
	public boolean isForwardAllowed() {
		return this.forwardAllowed;
	}

	/**
	 * @param value the forwardAllowed to set
	 */
	protected void setForwardAllowed(final boolean value) {
		// The movement flags are primitives defaulting to false, so the non-null columns always
		// receive a value.
		this.forwardAllowed = value;
	}

	/**
	 * @return the reverseAllowed
	 */
	public boolean isReverseAllowed() {
		return this.reverseAllowed;
	}

	/**
	 * @param value the reverseAllowed to set
	 */
	protected void setReverseAllowed(final boolean value) {
		this.reverseAllowed = value;
	}

	/**
	 * @return the serviceAllowed
	 */
	public boolean isServiceAllowed() {
		return this.serviceAllowed;
	}

	/**
	 * @param value the serviceAllowed to set
	 */
	protected void setServiceAllowed(final boolean value) {
		this.serviceAllowed = value;
	}

	/**
	 * @return the trackDesignation
	 */
	public String getTrackDesignation() {
		return this.trackDesignation;
	}

	/**
	 * @param value the trackDesignation to set
	 */
	protected void setTrackDesignation(final String value) {
		// The column is non-null with at most 50 characters. The field defaults to an empty
		// string, but null passed here fails on flush.
		this.trackDesignation = value;
	}
}
