/*
 * Spring application event that carries an updated digital gateway; getDigitalGateway() returns
 * null when built with the source-only constructor.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalGatewayUpdatedEvent extends ApplicationEvent
{
    private static final long serialVersionUID = 2379689961061533580L;

    private DigitalGateway digitalGateway;

    public DigitalGatewayUpdatedEvent(Object source)
    {
        super(source);
    }

    public DigitalGatewayUpdatedEvent(Object source, DigitalGateway digitalGateway)
    {
        super(source);
        this.digitalGateway = digitalGateway;
    }

    public DigitalGateway getDigitalGateway()
    {
        return digitalGateway;
    }
}
