package com.calvoza.commander.client.api.inventory.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Vehicles loaded event.
 */
public class VehicleLoadEventDTO extends AbstractEventDTO {
    // Member variables ===============================================================================================

    private List<VehicleDTO> data = new ArrayList<>();

    // Constructor ====================================================================================================

    /**
     * Primary constructor.
     *
     * @param vehicles Vehicles loaded.
     */
    public VehicleLoadEventDTO(final Collection<Vehicle> vehicles) {
        // The event key is fixed, so every instance reports a vehicle load whatever the collection
        // holds. An empty collection gives an empty, non-null payload.
        super(EventKey.INVENTORY_VEHICLE_LOAD);

        // Add the vehicles to the payload
        for (Vehicle item : vehicles) {
            this.data.add(new VehicleDTO(item));
        }

        // Sort the vehicles by prototype
        Collections.sort(this.data, new Comparator<VehicleDTO>() {
            @Override
            public int compare( final VehicleDTO dto1, final VehicleDTO dto2) {
                // Vehicles without a prototype sort last. Since Collections.sort is stable, "br 01"
                // and "BR 01" compare equal and keep their input order.
                return Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER).compare(dto1.getPrototype(), dto2.getPrototype());
            }
        });
    }

    // Public API =====================================================================================================

    public Collection<VehicleDTO> getData() {
        // Returns the payload list itself, so changes made through it alter the event's sorted
        // data.
        return this.data;
    }
}
