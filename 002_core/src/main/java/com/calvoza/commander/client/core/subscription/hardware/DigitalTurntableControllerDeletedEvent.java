/*
 * Spring event carrying one DigitalTurntableController; as a separate class it lets listeners
 * subscribe to this event alone, and the controller is read back through
 * getDigitalTurntableController.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTurntableControllerDeletedEvent extends ApplicationEvent {

    private static final long serialVersionUID = -8873080782054585189L;
    private DigitalTurntableController digitalTurntableController;
    
    /**
     * Without a controller the payload stays null and the getter returns null.
     */
    public DigitalTurntableControllerDeletedEvent(Object source) {
        super(source);
    }
    
    public DigitalTurntableControllerDeletedEvent(Object source, DigitalTurntableController digitalTurntableController) {
        super(source);
        this.digitalTurntableController = digitalTurntableController;
    }
    
    public DigitalTurntableController getDigitalTurntableController() {
        return digitalTurntableController;
    }

}
