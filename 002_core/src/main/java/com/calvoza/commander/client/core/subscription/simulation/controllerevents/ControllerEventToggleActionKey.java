/*
 * Controller event of type TOGGLE_ACTION_KEY that carries which SimulatorControllerActionKey was
 * toggled; the event holds only the key, not a resulting on or off state, so the consumer must
 * track the current state itself.
 */
package com.calvoza.commander.client.core.subscription.simulation.controllerevents;

import com.calvoza.commander.client.core.subscription.simulation.ControllerEvent;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEventType;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorControllerActionKey;

public class ControllerEventToggleActionKey extends ControllerEvent {
    
    private SimulatorControllerActionKey actionKey;
    
    
    /**
     * Stores the key as given, with no null check.
     */
    public ControllerEventToggleActionKey(SimulatorControllerActionKey actionKey) {
        super(ControllerEventType.TOGGLE_ACTION_KEY);
        
        this.actionKey = actionKey;
    }
    
    public SimulatorControllerActionKey getActionKey() {
        return actionKey;
    }
}
