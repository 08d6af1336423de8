/*
 * Event keyed INVENTORY_VEHICLE_ADDED whose data payload is the new vehicle, turned into a
 * VehicleDTO once, when the event is constructed.
 */
package com.calvoza.commander.client.api.inventory.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;

public class VehicleAddedEventDTO
	extends AbstractEventDTO {

    private VehicleDTO data;
    
    public VehicleAddedEventDTO(Vehicle vehicle) {
        super(EventKey.INVENTORY_VEHICLE_ADDED);
        this.data = new VehicleDTO(vehicle);
    }

	public VehicleDTO getData() {
		return data;
	}

}
