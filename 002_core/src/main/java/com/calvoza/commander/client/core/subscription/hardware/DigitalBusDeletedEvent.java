/*
 * Spring application event that carries a DigitalBus to its listeners; the single-argument
 * constructor leaves the bus unset, so getDigitalBus then returns null.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalBusDeletedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1924306202011057397L;

    private DigitalBus digitalBus;

    public DigitalBusDeletedEvent(Object source) {
        super(source);
    }

    public DigitalBusDeletedEvent(Object source, DigitalBus digitalBus) {
        super(source);
        this.digitalBus = digitalBus;
    }

    public DigitalBus getDigitalBus() {
        return digitalBus;
    }
}
