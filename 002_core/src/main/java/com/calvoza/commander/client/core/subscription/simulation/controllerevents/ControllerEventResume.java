/*
 * Controller event with no payload, whose only content is the RESUME type that its constructor
 * hands to ControllerEvent.
 */
package com.calvoza.commander.client.core.subscription.simulation.controllerevents;

import com.calvoza.commander.client.core.subscription.simulation.ControllerEvent;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEventType;

public class ControllerEventResume extends ControllerEvent {
    
    public ControllerEventResume() {
        super(ControllerEventType.RESUME);
    }
}
