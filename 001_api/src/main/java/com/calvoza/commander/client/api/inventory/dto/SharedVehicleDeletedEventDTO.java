/*
 * Event keyed INVENTORY_SHARED_VEHICLE_DELETED whose data payload is the deleted shared vehicle,
 * turned into a SharedVehicleDTO once, when the event is constructed.
 */
package com.calvoza.commander.client.api.inventory.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicle;

public class SharedVehicleDeletedEventDTO
	extends AbstractEventDTO {

    private SharedVehicleDTO data;
    
    public SharedVehicleDeletedEventDTO(SharedVehicle sharedVehicle) {
        super(EventKey.INVENTORY_SHARED_VEHICLE_DELETED);
        this.data = new SharedVehicleDTO(sharedVehicle);
    }

	public SharedVehicleDTO getData() {
		return data;
	}

}
