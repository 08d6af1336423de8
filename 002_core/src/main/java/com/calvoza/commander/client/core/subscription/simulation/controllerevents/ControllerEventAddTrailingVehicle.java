/*
 * Controller event of type ADD_TRAILING_VEHICLE that carries the vehicle to add at the trailing
 * end; the constructor fixes the type passed to ControllerEvent and stores the vehicle as given,
 * with no null check.
 */
package com.calvoza.commander.client.core.subscription.simulation.controllerevents;

import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEvent;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEventType;

public class ControllerEventAddTrailingVehicle extends ControllerEvent {
    
    private Vehicle vehicle;
    
    public ControllerEventAddTrailingVehicle(Vehicle vehicle) {
        super(ControllerEventType.ADD_TRAILING_VEHICLE);
        
        this.vehicle = vehicle;
    }
    
    public Vehicle getVehicle() {
        return vehicle;
    }
}
