/*
 * Spring application event announcing a new gateway scanner; the scanner publishes it from its own
 * constructor as both source and payload, and the one-argument constructor leaves getScanner()
 * returning null.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalGatewayScannerAddedEvent extends ApplicationEvent
{
    private static final long serialVersionUID = -5967042506917942741L;

    private DigitalGatewayScanner scanner;

    public DigitalGatewayScannerAddedEvent(Object source)
    {
        super(source);
    }

    public DigitalGatewayScannerAddedEvent(Object source, DigitalGatewayScanner scanner)
    {
        super(source);
        this.scanner = scanner;
    }

    public DigitalGatewayScanner getScanner()
    {
        return scanner;
    }
}
