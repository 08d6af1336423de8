/*
 * Controller event of type SOUND_LEVEL that carries an int level; the constructor stores it
 * without any range check, so bounds are left to the consumer.
 */
package com.calvoza.commander.client.core.subscription.simulation.controllerevents;

import com.calvoza.commander.client.core.subscription.simulation.ControllerEvent;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEventType;

public class ControllerEventSoundLevel extends ControllerEvent {
    
    private int level;
    
    public ControllerEventSoundLevel(int level) {
        super(ControllerEventType.SOUND_LEVEL);
        
        this.level = level;
    }
    
    public int getLevel() {
        return level;
    }
    
}
