package com.calvoza.commander.client.api.inventory.dto;

import com.calvoza.commander.client.api.hardware.dto.ProgrammerScanContextDTO;

/**
 * Vehicle loaded from programmer matching prediction via scan operations.
 */
public class VehicleFromScanDTO {

    // Member variables ===============================================================================================

    /**
     * The vehicle matching the recognized vehicle.
     */
    private VehicleDTO vehicle;

    /**
     * The context following the reading of a train by a programmer.
     */
    private ProgrammerScanContextDTO context;

    // Public API ====================================================================================================

    /**
     * @return The vehicle matching the recognized vehicle.
     */
    public VehicleDTO getVehicle() {
        // Both fields stay null until their setters are called; there is no constructor, and
        // nothing here requires both to be set.
        return vehicle;
    }

    /**
     * @param vehicle The vehicle matching the recognized vehicle.
     */
    public void setVehicle(final VehicleDTO vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * @return The context following the reading of a train by a programmer.
     */
    public ProgrammerScanContextDTO getContext() {
        return context;
    }

    /**
     * @param context The context following the reading of a train by a programmer.
     */
    public void setContext(final ProgrammerScanContextDTO context) {
        this.context = context;
    }
}
