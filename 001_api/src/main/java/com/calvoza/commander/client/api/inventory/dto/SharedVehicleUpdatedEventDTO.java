/*
 * Event keyed INVENTORY_SHARED_VEHICLE_UPDATED whose data payload is the shared vehicle after its
 * change, turned into a SharedVehicleDTO once, when the event is constructed.
 */
package com.calvoza.commander.client.api.inventory.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicle;

public class SharedVehicleUpdatedEventDTO
	extends AbstractEventDTO {

    private SharedVehicleDTO data;
    
    public SharedVehicleUpdatedEventDTO(SharedVehicle sharedVehicle) {
        super(EventKey.INVENTORY_SHARED_VEHICLE_UPDATED);
        this.data = new SharedVehicleDTO(sharedVehicle);
    }

	public SharedVehicleDTO getData() {
		return data;
	}

}
