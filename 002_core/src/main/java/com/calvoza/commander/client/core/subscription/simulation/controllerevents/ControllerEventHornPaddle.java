/*
 * Controller event of type HORN_PADDLE that carries a raw int paddle value; the constructor stores
 * it without any range check, so scaling or clamping is left to whoever consumes the event.
 */
package com.calvoza.commander.client.core.subscription.simulation.controllerevents;

import com.calvoza.commander.client.core.subscription.simulation.ControllerEvent;
import com.calvoza.commander.client.core.subscription.simulation.ControllerEventType;

public class ControllerEventHornPaddle extends ControllerEvent {
    
    private int paddleValue;
    
    public ControllerEventHornPaddle(int paddleValue) {
        super(ControllerEventType.HORN_PADDLE);
        
        this.paddleValue = paddleValue;
    }
    
    public int getPaddleValue() {
        return paddleValue;
    }
    
}
