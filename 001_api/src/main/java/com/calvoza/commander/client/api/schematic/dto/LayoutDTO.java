/*
 * Converts a layout into a flat transfer object. Plain values are copied across, and each linked
 * device is reduced to its UUID. The accessory digital systems and optical control panels are
 * converted into their own DTOs, so building one LayoutDTO also converts each panel's elements.
 * The no-argument constructor plus setters let a caller fill the same shape by hand.
 */
package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.core.subscription.common.Scale;
import com.calvoza.commander.client.core.subscription.schematic.AccessoryDigitalSystem;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class LayoutDTO {

    /**
     * Copied from the source layout; null after the no-argument constructor.
     */
    private UUID uuid;

    private String designation;

    private UUID countryUuid;

    /**
     * The constructor assigns the source's Scale reference rather than building a new one; null
     * when unset.
     */
    private Scale scale = null;

    /**
     * Boxed Integer so an absent year is held as null rather than 0; the constructor copies both
     * years as given.
     */
    private Integer beginYear = null;

    private Integer endYear = null;

    /**
     * Starts as an empty list rather than null.
     */
    private List<UUID> vehicleUuids = new ArrayList<UUID>();

    /**
     * Each of the six traction and service device fields holds only the referenced device's UUID,
     * and stays null when the layout has no such device.
     */
    private UUID tractionGatewayUuid = null;

    private UUID tractionPowerSupplyUuid = null;

    private UUID tractionTrackDriverUuid = null;

    private UUID serviceGatewayUuid = null;

    private UUID servicePowerSupplyUuid = null;

    private UUID serviceTrackDriverUuid = null;

    /**
     * One DTO per accessory digital system of the source, in the order the source collection
     * yields them.
     */
    private Collection<AccessoryDigitalSystemDTO> accessoryDigitalSystems = new ArrayList<AccessoryDigitalSystemDTO>();

    /**
     * One DTO per optical control panel of the source, each carrying its own converted elements.
     */
    private Collection<OpticalControlPanelDTO> opticalControlPanels = new ArrayList<OpticalControlPanelDTO>();

    /**
     * Leaves identifiers null and collections empty, for filling through setters.
     */
    public LayoutDTO() {
        super();
    }

    /**
     * A null source throws NullPointerException at the first getter call.
     */
    public LayoutDTO(Layout source) {
        super();
        this.uuid = source.getUuid();
        this.designation = source.getDesignation();
        this.countryUuid = source.getCountryUuid();
        this.scale = source.getScale();
        this.beginYear = source.getBeginYear();
        this.endYear = source.getEndYear();
        // Each device getter is called twice, once for the null test and once for the UUID. For
        // example, a layout with a traction gateway but no service gateway gives
        // tractionGatewayUuid set and serviceGatewayUuid null, with no exception.
        this.tractionGatewayUuid = source.getTractionGateway() == null ? null : source.getTractionGateway().getUuid();
        this.tractionPowerSupplyUuid = source.getTractionPowerSupply() == null ? null : source.getTractionPowerSupply().getUuid();
        this.tractionTrackDriverUuid = source.getTractionTrackDriver() == null ? null : source.getTractionTrackDriver().getUuid();
        this.serviceGatewayUuid = source.getServiceGateway() == null ? null : source.getServiceGateway().getUuid();
        this.servicePowerSupplyUuid = source.getServicePowerSupply() == null ? null : source.getServicePowerSupply().getUuid();
        this.serviceTrackDriverUuid = source.getServiceTrackDriver() == null ? null : source.getServiceTrackDriver().getUuid();
        // A null collection throws NullPointerException; an empty one leaves
        // accessoryDigitalSystems empty.
        for (AccessoryDigitalSystem item : source.getAccessoryDigitalSystems()) {
            accessoryDigitalSystems.add(new AccessoryDigitalSystemDTO(item));
        }
        // Each OpticalControlPanelDTO converts its panel's elements too, so the whole panel tree
        // is copied here.
        for (OpticalControlPanel item : source.getOpticalControlPanels()) {
            opticalControlPanels.add(new OpticalControlPanelDTO(item));
        }
    }

    /**
     * @return the uuid
     */
    public UUID getUuid() {
        return uuid;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * @return the designation
     */
    public String getDesignation() {
        return designation;
    }

    /**
     * @param designation the designation to set
     */
    public void setDesignation(String designation) {
        this.designation = designation;
    }

    /**
     * @return the accessoryDigitalSystems
     */
    public Collection<AccessoryDigitalSystemDTO> getAccessoryDigitalSystems() {
        // Returns the stored collection itself, so changes through it alter this DTO.
        return accessoryDigitalSystems;
    }

    /**
     * @param accessoryDigitalSystems the accessoryDigitalSystems to set
     */
    public void setAccessoryDigitalSystems(Collection<AccessoryDigitalSystemDTO> accessoryDigitalSystems) {
        // Replaces the reference; passing null makes the getter return null.
        this.accessoryDigitalSystems = accessoryDigitalSystems;
    }

    /**
     * @return the countryUuid
     */
    public UUID getCountryUuid() {
        return countryUuid;
    }

    /**
     * @param countryUuid the countryUuid to set
     */
    public void setCountryUuid(UUID countryUuid) {
        this.countryUuid = countryUuid;
    }

    /**
     * @return the scale
     */
    public Scale getScale() {
        return scale;
    }

    /**
     * @param scale the scale to set
     */
    public void setScale(Scale scale) {
        this.scale = scale;
    }

    /**
     * @return the beginYear
     */
    public Integer getBeginYear() {
        return beginYear;
    }

    /**
     * @param beginYear the beginYear to set
     */
    public void setBeginYear(Integer beginYear) {
        this.beginYear = beginYear;
    }

    /**
     * @return the endYear
     */
    public Integer getEndYear() {
        return endYear;
    }

    /**
     * @param endYear the endYear to set
     */
    public void setEndYear(Integer endYear) {
        this.endYear = endYear;
    }

    /**
     * @return the vehicleUuids
     */
    public List<UUID> getVehicleUuids() {
        // Returns the stored list, not a copy.
        return vehicleUuids;
    }

    /**
     * @param vehicleUuids the vehicleUuids to set
     */
    public void setVehicleUuids(List<UUID> vehicleUuids) {
        // Replaces the list reference; null is accepted and returned later by the getter.
        this.vehicleUuids = vehicleUuids;
    }

    /**
     * @return the tractionGatewayUuid
     */
    public UUID getTractionGatewayUuid() {
        return tractionGatewayUuid;
    }

    /**
     * @param tractionGatewayUuid the tractionGatewayUuid to set
     */
    public void setTractionGatewayUuid(UUID tractionGatewayUuid) {
        this.tractionGatewayUuid = tractionGatewayUuid;
    }

    /**
     * @return the tractionPowerSupplyUuid
     */
    public UUID getTractionPowerSupplyUuid() {
        return tractionPowerSupplyUuid;
    }

    /**
     * @param tractionPowerSupplyUuid the tractionPowerSupplyUuid to set
     */
    public void setTractionPowerSupplyUuid(UUID tractionPowerSupplyUuid) {
        this.tractionPowerSupplyUuid = tractionPowerSupplyUuid;
    }

    /**
     * @return the tractionTrackDriverUuid
     */
    public UUID getTractionTrackDriverUuid() {
        return tractionTrackDriverUuid;
    }

    /**
     * @param tractionTrackDriverUuid the tractionTrackDriverUuid to set
     */
    public void setTractionTrackDriverUuid(UUID tractionTrackDriverUuid) {
        this.tractionTrackDriverUuid = tractionTrackDriverUuid;
    }

    /**
     * @return the serviceGatewayUuid
     */
    public UUID getServiceGatewayUuid() {
        return serviceGatewayUuid;
    }

    /**
     * @param serviceGatewayUuid the serviceGatewayUuid to set
     */
    public void setServiceGatewayUuid(UUID serviceGatewayUuid) {
        this.serviceGatewayUuid = serviceGatewayUuid;
    }

    /**
     * @return the servicePowerSupplyUuid
     */
    public UUID getServicePowerSupplyUuid() {
        return servicePowerSupplyUuid;
    }

    /**
     * @param servicePowerSupplyUuid the servicePowerSupplyUuid to set
     */
    public void setServicePowerSupplyUuid(UUID servicePowerSupplyUuid) {
        this.servicePowerSupplyUuid = servicePowerSupplyUuid;
    }

    /**
     * @return the serviceTrackDriverUuid
     */
    public UUID getServiceTrackDriverUuid() {
        return serviceTrackDriverUuid;
    }

    /**
     * @param serviceTrackDriverUuid the serviceTrackDriverUuid to set
     */
    public void setServiceTrackDriverUuid(UUID serviceTrackDriverUuid) {
        this.serviceTrackDriverUuid = serviceTrackDriverUuid;
    }

    /**
     * @return the opticalControlPanels
     */
    public Collection<OpticalControlPanelDTO> getOpticalControlPanels() {
        // Returns the stored collection itself, so edits through it change this DTO.
        return opticalControlPanels;
    }

    /**
     * @param opticalControlPanels the opticalControlPanels to set
     */
    public void setOpticalControlPanels(Collection<OpticalControlPanelDTO> opticalControlPanels) {
        // Replaces the reference; null is stored as given.
        this.opticalControlPanels = opticalControlPanels;
    }
}
