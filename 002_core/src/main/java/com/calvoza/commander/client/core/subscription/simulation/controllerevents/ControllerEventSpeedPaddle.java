/*
 * Controller event of type SPEED_PADDLE that carries a raw int paddle value; the constructor
 * stores it without any range check, so scaling or clamping is left to whoever consumes the event.
 */
package com.calvoza.commander.client.core.subscription.simulation.controllerevents;

import com.calvoza.commander.client.core.subscription.simulation.ControllerEvent;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEventType;

public class ControllerEventSpeedPaddle extends ControllerEvent {
    
    private int paddleValue;
    
    public ControllerEventSpeedPaddle(int paddleValue) {
        super(ControllerEventType.SPEED_PADDLE);
        
        this.paddleValue = paddleValue;
    }
    
    public int getPaddleValue() {
        return paddleValue;
    }
    
}
