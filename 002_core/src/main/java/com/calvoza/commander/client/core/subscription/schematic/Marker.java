package com.calvoza.commander.client.core.subscription.schematic;

import com.calvoza.commander.client.core.subscription.common.CountryCode;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentMarker;

import java.util.Map;
import java.util.UUID;

/**
 * The Class Marker.
 */
public class Marker extends SchematicElement {

	/** The type. */
	private MarkerType markerType;
	
	/** The track domain. */
	private TrackDomain trackDomain;
	
	/** The country code. */
	private CountryCode countryCode;
	
	/** The track type. */
	private TrackType trackType;
	
	/** The track regulation. */
	private TrackRegulation trackRegulation;
	
	/** The forward allowed. */
	private boolean forwardAllowed = false;
	
	/** The reverse allowed. */
	private boolean reverseAllowed = false;
	
	/** The service allowed. */
	private boolean serviceAllowed = false;
	
	/** The track designation. */
	private String trackDesignation;

	/**
	 * Instantiates a new marker.
	 * 
	 * @param definition
	 *            the definition
	 * @param uuid
	 *            the uuid
	 * @param position
	 *            the position
	 * @param orientation
	 *            the orientation
	 */
	public Marker(MarkerDefinition definition, UUID uuid, Coordinates position, SchematicElementAngle orientation) {
		// New markers take their marker type from the definition and start with designation "1".
		// Domain, country code, track type and regulation stay null, and all three allowed flags
		// stay false.
		super(definition, uuid, position, orientation);
		markerType = definition.getMarkerType();
		trackDesignation = "1";
		// Puts the designation into the element context under the key that the section label's
		// "{TRACK_DESIGNATION}" placeholder names. It must follow the assignment above.
		setContextValue("TRACK_DESIGNATION", this.trackDesignation);
	}

	/**
	 * Instantiates a new marker.
	 * 
	 * @param definitions
	 *            the definitions
	 * @param source
	 *            the source
	 */
	public Marker(Map<UUID, MarkerDefinition> definitions, PersistentMarker source) {
		super(definitions, source);
		// The cast holds as long as the superclass takes the definition from the given map, whose
		// values are all MarkerDefinition.
		markerType = ((MarkerDefinition) getDefinition()).getMarkerType();
		// Every persisted attribute is copied, so a loaded marker matches what was stored.
		trackDomain = source.getTrackDomain();
		countryCode = source.getCountryCode();
		trackType = source.getTrackType();
		trackRegulation = source.getTrackRegulation();
		forwardAllowed = source.isForwardAllowed();
		reverseAllowed = source.isReverseAllowed();
		serviceAllowed = source.isServiceAllowed();
		trackDesignation = source.getTrackDesignation();
		// Uses the same context key as the other constructor and the setter, and all three must
		// stay identical.
		setContextValue("TRACK_DESIGNATION", this.trackDesignation);
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public MarkerType getMarkerType() {
		return markerType;
	}

	/**
	 * Gets the track domain.
	 * 
	 * @return the track domain
	 */
	public TrackDomain getTrackDomain() {
		return trackDomain;
	}

	/**
	 * Sets the track domain.
	 * 
	 * @param value
	 *            the new track domain
	 */
	protected void setTrackDomain(TrackDomain value) {
		// Setters are protected, so only code in this package or in subclasses can change a
		// marker.
		trackDomain = value;
		dirty = true;
	}
	
	/**
	 * Gets the country code.
	 * 
	 * @return the country code
	 */
	public CountryCode getCountryCode() {
		return this.countryCode;
	}

	/**
	 * Sets the country code.
	 * 
	 * @param value
	 *            the new country code
	 */
	protected void setCountryCode(CountryCode value) {
		this.countryCode = value;
		dirty = true;
	}

	/**
	 * Gets the track type.
	 * 
	 * @return the track type
	 */
	public TrackType getTrackType() {
		return trackType;
	}

	/**
	 * Sets the track type.
	 * 
	 * @param value
	 *            the new track type
	 */
	protected void setTrackType(TrackType value) {
		trackType = value;
		dirty = true;
	}

	/**
	 * Gets the track regulation.
	 * 
	 * @return the track regulation
	 */
	public TrackRegulation getTrackRegulation() {
		return trackRegulation;
	}

	/**
	 * Sets the track regulation.
	 * 
	 * @param value
	 *            the new track regulation
	 */
	protected void setTrackRegulation(TrackRegulation value) {
		trackRegulation = value;
		dirty = true;
	}

	/**
	 * Checks if is forward allowed.
	 * 
	 * @return true, if is forward allowed
	 */
	public boolean isForwardAllowed() {
		return forwardAllowed;
	}

	/**
	 * Sets the forward allowed.
	 * 
	 * @param value
	 *            the new forward allowed
	 */
	protected void setForwardAllowed(boolean value) {
		forwardAllowed = value;
		dirty = true;
	}

	/**
	 * Checks if is reverse allowed.
	 * 
	 * @return true, if is reverse allowed
	 */
	public boolean isReverseAllowed() {
		return reverseAllowed;
	}

	/**
	 * Sets the reverse allowed.
	 * 
	 * @param value
	 *            the new reverse allowed
	 */
	protected void setReverseAllowed(boolean value) {
		reverseAllowed = value;
		dirty = true;
	}

	/**
	 * Checks if is service allowed.
	 * 
	 * @return true, if is service allowed
	 */
	public boolean isServiceAllowed() {
		return serviceAllowed;
	}

	/**
	 * Sets the service allowed.
	 * 
	 * @param value
	 *            the new service allowed
	 */
	protected void setServiceAllowed(boolean value) {
		serviceAllowed = value;
		dirty = true;
	}

	/**
	 * Gets the track designation.
	 * 
	 * @return the track designation
	 */
	public String getTrackDesignation() {
		return trackDesignation;
	}

	/**
	 * Sets the track designation.
	 * 
	 * @param value
	 *            the new track designation
	 */
	protected void setTrackDesignation(String value) {
		// Unlike the other setters, this one also refreshes the context value, so a label drawn
		// from it follows the change.
		trackDesignation = value;
		dirty = true;
		setContextValue("TRACK_DESIGNATION", this.trackDesignation);
	}
}
