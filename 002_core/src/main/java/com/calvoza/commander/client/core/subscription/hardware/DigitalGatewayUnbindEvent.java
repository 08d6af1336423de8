/*
 * Spring application event that carries a digital gateway for unbinding; getDigitalGateway()
 * returns null when built with the source-only constructor.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalGatewayUnbindEvent extends ApplicationEvent
{
    private static final long serialVersionUID = 6916752716592986057L;

    private DigitalGateway digitalGateway;

    public DigitalGatewayUnbindEvent(Object source)
    {
        super(source);
    }

    public DigitalGatewayUnbindEvent(Object source, DigitalGateway digitalGateway)
    {
        super(source);
        this.digitalGateway = digitalGateway;
    }

    public DigitalGateway getDigitalGateway()
    {
        return digitalGateway;
    }
}
