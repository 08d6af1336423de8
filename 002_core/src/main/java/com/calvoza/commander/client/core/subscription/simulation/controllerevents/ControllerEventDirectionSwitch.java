/*
 * Controller event of type DIRECTION_SWITCH that carries the requested Direction from the DCC
 * configuration package; the constructor fixes the type and stores the direction as given, with no
 * null check.
 */
package com.calvoza.commander.client.core.subscription.simulation.controllerevents;

import com.calvoza.commander.client.core.subscription.simulation.ControllerEvent;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEventType;
import com.calvoza.dcc.configuration.Direction;

public class ControllerEventDirectionSwitch extends ControllerEvent {
    
    private Direction direction;
    
    public ControllerEventDirectionSwitch(Direction direction) {
        super(ControllerEventType.DIRECTION_SWITCH);
        
        this.direction = direction;
    }
    
    public Direction getDirection() {
        return direction;
    }
}
