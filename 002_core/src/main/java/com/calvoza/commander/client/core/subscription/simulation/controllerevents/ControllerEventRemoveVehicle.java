/*
 * Controller event of type REMOVE_VEHICLE that carries the vehicle to remove; the constructor
 * fixes the type passed to ControllerEvent and stores the vehicle as given, with no null check.
 */
package com.calvoza.commander.client.core.subscription.simulation.controllerevents;

import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEvent;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEventType;

public class ControllerEventRemoveVehicle extends ControllerEvent {
    
    private Vehicle vehicle;
    
    public ControllerEventRemoveVehicle(Vehicle vehicle) {
        super(ControllerEventType.REMOVE_VEHICLE);
        
        this.vehicle = vehicle;
    }
    
    public Vehicle getVehicle() {
        return vehicle;
    }
}
