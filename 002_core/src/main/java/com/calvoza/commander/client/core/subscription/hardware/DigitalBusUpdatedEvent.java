/*
 * Spring application event carrying a DigitalBus; DigitalDevice.fireDeviceUpdated publishes one,
 * with the device as source, on every device change. With only a source given, getDigitalBus
 * returns null.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalBusUpdatedEvent extends ApplicationEvent {

    private static final long serialVersionUID = -6512440364629466435L;

    private DigitalBus digitalBus;

    public DigitalBusUpdatedEvent(Object source) {
        super(source);
    }

    public DigitalBusUpdatedEvent(Object source, DigitalBus digitalBus) {
        super(source);
        this.digitalBus = digitalBus;
    }

    public DigitalBus getDigitalBus() {
        return digitalBus;
    }
}
