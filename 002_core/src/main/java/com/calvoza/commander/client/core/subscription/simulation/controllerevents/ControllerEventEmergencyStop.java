/*
 * Controller event with no payload, whose only content is the EMERGENCY_STOP type that its
 * constructor hands to ControllerEvent.
 */
package com.calvoza.commander.client.core.subscription.simulation.controllerevents;

import com.calvoza.commander.client.core.subscription.simulation.ControllerEvent;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEventType;

public class ControllerEventEmergencyStop extends ControllerEvent {
    
    public ControllerEventEmergencyStop() {
        super(ControllerEventType.EMERGENCY_STOP);
    }
}
