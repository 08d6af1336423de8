package com.calvoza.commander.client.api.inventory.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Event keyed INVENTORY_SHARED_VEHICLE_LOAD that carries the whole set of shared vehicles at once.
 */
public class SharedVehicleLoadEventDTO
		extends AbstractEventDTO {

    private List<SharedVehicleDTO> data;
    
    /**
     * An empty collection gives an empty data list.
     */
    public SharedVehicleLoadEventDTO(Collection<SharedVehicle> sharedVehicles) {
        super(EventKey.INVENTORY_SHARED_VEHICLE_LOAD);
        this.data = new ArrayList<>();
        for (SharedVehicle item : sharedVehicles) {
            this.data.add(new SharedVehicleDTO(item));
        }
        // Sort
		Collections.sort(this.data, new Comparator<SharedVehicleDTO>() {
			// Ordered by prototype, ignoring case: "br 218" sorts before "BR 232".
			// Collections.sort is stable, so ties keep the input order. Vehicles without a
			// prototype sort last.
			public int compare(SharedVehicleDTO dto1, SharedVehicleDTO dto2) {
				return Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER).compare(
						dto1.getVehicle().getPrototype(), dto2.getVehicle().getPrototype());
			}
		});
    }

	/**
	 * Returns the internal sorted list itself, not a copy.
	 */
	public Collection<SharedVehicleDTO> getData() {
		return data;
	}

}
