// Stand-in for the maker's catalogue library (JSON DTOs): a paint (SVG livery) as read from the catalogue; content is base64 in JSON.
package com.calvoza.trainopedia.common.dto.prototypes;

import com.calvoza.trainopedia.common.types.EnergyType;
import com.calvoza.trainopedia.common.types.VehicleType;

import java.util.UUID;

public class PaintDTO {

    private UUID uuid;
    private int version;
    private VehicleType vehicleType;
    private EnergyType energyType;
    private int width;
    private byte[] content;

    /**
     * Creates an empty paint for JSON binding.
     */
    public PaintDTO() {
    }

    /**
     * Returns the paint uuid.
     */
    public UUID getUuid() {
        return uuid;
    }

    /**
     * Sets the paint uuid.
     */
    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns the paint version.
     */
    public int getVersion() {
        return version;
    }

    /**
     * Sets the paint version.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Returns the vehicle type the paint is for, or null.
     */
    public VehicleType getVehicleType() {
        return vehicleType;
    }

    /**
     * Sets the vehicle type the paint is for.
     */
    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    /**
     * Returns the energy type the paint is for, or null.
     */
    public EnergyType getEnergyType() {
        return energyType;
    }

    /**
     * Sets the energy type the paint is for.
     */
    public void setEnergyType(EnergyType energyType) {
        this.energyType = energyType;
    }

    /**
     * Returns the image width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the image width.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Returns the image content (SVG bytes).
     */
    public byte[] getContent() {
        return content;
    }

    /**
     * Sets the image content (SVG bytes).
     */
    public void setContent(byte[] content) {
        this.content = content;
    }
}
