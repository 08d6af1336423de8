/*
 * Device wrapper built from a PersistentDigitalTurntableController on a DigitalBus. The bind,
 * unbind, state and settings hooks inherited from DigitalDevice do nothing here. Its only behavior
 * is publishing a DigitalTurntableControllerUpdatedEvent when the device reports an update.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTurntableController;

import org.springframework.context.ApplicationEventPublisher;

public class DigitalTurntableController extends DigitalDevice {

    public DigitalTurntableController(ApplicationEventPublisher eventPublisher, DigitalBus bus, PersistentDigitalTurntableController source) {
        super(eventPublisher, bus, source);
    }
    
    @Override
    protected void internalBound() {
        
    }

    @Override
    protected void internalUnbound() {
        
    }

    @Override
    protected void internalStateChanged() {
        
    }

    @Override
    protected void internalSettingsChanged() {
        
    }

    /**
     * Passes itself both as event source and as payload, so listeners can reach the controller
     * through either getSource or getDigitalTurntableController.
     */
    @Override
    protected void internalFireDeviceUpdated() {
        eventPublisher.publishEvent(new DigitalTurntableControllerUpdatedEvent(this, this));
    }

}
