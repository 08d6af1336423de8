/*
 * Spring application event that carries a DigitalBus to listeners; when it is built with only a
 * source, it carries no bus and getDigitalBus returns null.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalBusAddedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1903789787972255912L;

    private DigitalBus digitalBus;

    public DigitalBusAddedEvent(Object source) {
        super(source);
    }

    public DigitalBusAddedEvent(Object source, DigitalBus digitalBus) {
        super(source);
        this.digitalBus = digitalBus;
    }

    public DigitalBus getDigitalBus() {
        return digitalBus;
    }
}
