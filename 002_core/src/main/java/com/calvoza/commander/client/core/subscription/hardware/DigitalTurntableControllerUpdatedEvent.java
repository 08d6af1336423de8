/*
 * Spring event carrying one DigitalTurntableController; DigitalTurntableController publishes it
 * from internalFireDeviceUpdated, passing itself as both source and payload.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalTurntableControllerUpdatedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 5589961457507257203L;
    private DigitalTurntableController digitalTurntableController;
    
    /**
     * Leaves the payload null, so getDigitalTurntableController returns null for events built this
     * way.
     */
    public DigitalTurntableControllerUpdatedEvent(Object source) {
        super(source);
    }
    
    public DigitalTurntableControllerUpdatedEvent(Object source, DigitalTurntableController digitalTurntableController) {
        super(source);
        this.digitalTurntableController = digitalTurntableController;
    }
    
    public DigitalTurntableController getDigitalTurntableController() {
        return digitalTurntableController;
    }

}
