/*
 * Spring application event carrying the gateway that was added; the one-argument constructor
 * leaves it null, so getDigitalGateway may return null.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalGatewayAddedEvent extends ApplicationEvent {

    private static final long serialVersionUID = 3484752619148407514L;

    private DigitalGateway digitalGateway;

    public DigitalGatewayAddedEvent(final Object source) {
        super(source);
    }

    public DigitalGatewayAddedEvent(final Object source, final DigitalGateway digitalGateway) {
        super(source);

        this.digitalGateway = digitalGateway;
    }

    public DigitalGateway getDigitalGateway() {
        return digitalGateway;
    }

}
