package com.calvoza.commander.client.api.inventory.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;

/**
 * Vehicle updated event.
 */
public class VehicleUpdatedEventDTO extends AbstractEventDTO {
    // Member variables ===============================================================================================

    /**
     * The updated vehicle.
     */
    private VehicleDTO data;

    // Constructor ====================================================================================================

    /**
     * Primary constructor.
     *
     * @param vehicle The vehicle which was updated.
     */
    public VehicleUpdatedEventDTO(final Vehicle vehicle) {
        // The payload is one DTO built here. getData never rebuilds it from the vehicle.
        super(EventKey.INVENTORY_VEHICLE_UPDATED);

        // Add the vehicle to the payload
        this.data = new VehicleDTO(vehicle);
    }

    // Public API =====================================================================================================

    public VehicleDTO getData() {
        return this.data;
    }
}
