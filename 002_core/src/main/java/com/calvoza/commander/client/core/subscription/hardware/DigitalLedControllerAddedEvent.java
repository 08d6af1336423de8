/*
 * Spring application event that carries a newly added LED controller device;
 * getDigitalLedController() returns null when built with the source-only constructor.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalLedControllerAddedEvent extends ApplicationEvent
{
    private static final long serialVersionUID = -7339790842232570032L;

    private DigitalLedController digitalLedController;

    public DigitalLedControllerAddedEvent(Object source)
    {
        super(source);
    }

    public DigitalLedControllerAddedEvent(Object source, DigitalLedController digitalLedController)
    {
        super(source);
        this.digitalLedController = digitalLedController;
    }

    public DigitalLedController getDigitalLedController()
    {
        return digitalLedController;
    }
}
