/*
 * Spring event carrying one DigitalTurntableController to listeners; because Spring dispatches by
 * event class, a listener for this type receives only these events, and reads the controller back
 * with the getter.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTurntableControllerAddedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 8284089996775022498L;
    private DigitalTurntableController digitalTurntableController;
    
    /**
     * Leaves the controller null, so listeners must cope with a null getter result for events made
     * this way.
     */
    public DigitalTurntableControllerAddedEvent(Object source) {
        super(source);
    }
    
    public DigitalTurntableControllerAddedEvent(Object source, DigitalTurntableController digitalTurntableController) {
        super(source);
        this.digitalTurntableController = digitalTurntableController;
    }
    
    public DigitalTurntableController getDigitalTurntableController() {
        return digitalTurntableController;
    }

}
