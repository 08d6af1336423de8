/*
 * Spring application event carrying the gateway that was deleted; the one-argument constructor
 * leaves it null, so getDigitalGateway may return null.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalGatewayDeletedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1302078809949337660L;

    private DigitalGateway digitalGateway;

    public DigitalGatewayDeletedEvent(final Object source) {
        super(source);
    }

    public DigitalGatewayDeletedEvent(final Object source, final DigitalGateway digitalGateway) {
        super(source);

        this.digitalGateway = digitalGateway;
    }

    public DigitalGateway getDigitalGateway() {
        return digitalGateway;
    }

}
