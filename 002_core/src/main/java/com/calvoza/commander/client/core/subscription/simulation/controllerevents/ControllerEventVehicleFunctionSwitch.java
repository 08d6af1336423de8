/*
 * Controller event of type VEHICLE_FUNCTION_SWITCH that names a vehicle, one of its DCC
 * FunctionKey values and a boolean state; unlike the toggle event, it carries an explicit state
 * rather than a flip.
 */
package com.calvoza.commander.client.core.subscription.simulation.controllerevents;

import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEvent;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEventType;
import com.calvoza.dcc.configuration.FunctionKey;

public class ControllerEventVehicleFunctionSwitch extends ControllerEvent {
    
    private Vehicle vehicle;
    private FunctionKey key;
    private boolean state;
    
    /**
     * Stores all three values as given, with no null checks on the vehicle or the key.
     */
    public ControllerEventVehicleFunctionSwitch(Vehicle vehicle, FunctionKey key, boolean state) {
        super(ControllerEventType.VEHICLE_FUNCTION_SWITCH);
        
        this.vehicle = vehicle;
        this.key = key;
        this.state = state;
    }
    
    public Vehicle getVehicle() {
        return vehicle;
    }
    
    public FunctionKey getKey() {
        return key;
    }
    
    /**
     * The boolean accessor uses the get prefix rather than is.
     */
    public boolean getState() {
        return state;
    }
}
