package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.common.CountryCode;
import com.calvoza.commander.client.core.subscription.schematic.Marker;
import com.calvoza.commander.client.core.subscription.schematic.MarkerType;
import com.calvoza.commander.client.core.subscription.schematic.TrackDomain;
import com.calvoza.commander.client.core.subscription.schematic.TrackRegulation;
import com.calvoza.commander.client.core.subscription.schematic.TrackType;

public class MarkerDTO extends SchematicElementDTO {

    private MarkerType markerType;

    private TrackDomain trackDomain;

    private CountryCode countryCode;

    private TrackType trackType;

    private TrackRegulation trackRegulation;

    /**
     * In instances built empty, all three permission flags start false.
     */
    private boolean forwardAllowed;

    private boolean reverseAllowed;

    private boolean serviceAllowed;

    /**
     * Instances built empty start with an empty designation instead of null.
     */
    private String trackDesignation = "";

    public MarkerDTO() {
        super();
    }

    /**
     * Shared element fields are copied by the base constructor; only marker-specific fields are
     * copied here.
     */
    public MarkerDTO(Marker source) {
        super(source);
        this.markerType = source.getMarkerType();
        this.trackDomain = source.getTrackDomain();
        this.countryCode = source.getCountryCode();
        this.trackType = source.getTrackType();
        this.trackRegulation = source.getTrackRegulation();
        this.forwardAllowed = source.isForwardAllowed();
        this.reverseAllowed = source.isReverseAllowed();
        this.serviceAllowed = source.isServiceAllowed();
        // This overwrites the default with whatever the source returns, null included.
        this.trackDesignation = source.getTrackDesignation();
    }

    /**
     * @return the markerType
     */
    public MarkerType getMarkerType() {
        return markerType;
    }

    /**
     * @param markerType the markerType to set
     */
    public void setMarkerType(MarkerType markerType) {
        this.markerType = markerType;
    }

    /**
     * @return the trackDomain
     */
    public TrackDomain getTrackDomain() {
        return trackDomain;
    }

    /**
     * @param trackDomain the trackDomain to set
     */
    public void setTrackDomain(TrackDomain trackDomain) {
        this.trackDomain = trackDomain;
    }

    /**
     * @return the countryCode
     */
    public CountryCode getCountryCode() {
        return countryCode;
    }

    /**
     * @param countryCode the countryCode to set
     */
    public void setCountryCode(CountryCode countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * @return the trackType
     */
    public TrackType getTrackType() {
        return trackType;
    }

    /**
     * @param trackType the trackType to set
     */
    public void setTrackType(TrackType trackType) {
        this.trackType = trackType;
    }

    /**
     * @return the trackRegulation
     */
    public TrackRegulation getTrackRegulation() {
        return trackRegulation;
    }

    /**
     * @param trackRegulation the trackRegulation to set
     */
    public void setTrackRegulation(TrackRegulation trackRegulation) {
        this.trackRegulation = trackRegulation;
    }

    /**
     * @return the forwardAllowed
     */
    public boolean isForwardAllowed() {
        return forwardAllowed;
    }

    /**
     * @param forwardAllowed the forwardAllowed to set
     */
    public void setForwardAllowed(boolean forwardAllowed) {
        this.forwardAllowed = forwardAllowed;
    }

    /**
     * @return the reverseAllowed
     */
    public boolean isReverseAllowed() {
        return reverseAllowed;
    }

    /**
     * @param reverseAllowed the reverseAllowed to set
     */
    public void setReverseAllowed(boolean reverseAllowed) {
        this.reverseAllowed = reverseAllowed;
    }

    /**
     * @return the serviceAllowed
     */
    public boolean isServiceAllowed() {
        return serviceAllowed;
    }

    /**
     * @param serviceAllowed the serviceAllowed to set
     */
    public void setServiceAllowed(boolean serviceAllowed) {
        this.serviceAllowed = serviceAllowed;
    }

    /**
     * @return the trackDesignation
     */
    @Override
    public String getTrackDesignation() {
        return trackDesignation;
    }

    /**
     * @param designation the trackDesignation to set
     */
    @Override
    public void setTrackDesignation(String designation) {
        this.trackDesignation = designation;
    }
}
