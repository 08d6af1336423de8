/*
 * Spring application event published by the scanner on start() and on every updateState() call,
 * with the scanner as source and payload; the source-only constructor leaves the scanner null.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalGatewayScannerUpdatedEvent extends ApplicationEvent
{
    private static final long serialVersionUID = 1560557149727966304L;

    private DigitalGatewayScanner scanner;

    public DigitalGatewayScannerUpdatedEvent(Object source)
    {
        super(source);
    }

    public DigitalGatewayScannerUpdatedEvent(Object source, DigitalGatewayScanner scanner)
    {
        super(source);
        this.scanner = scanner;
    }

    public DigitalGatewayScanner getScanner()
    {
        return scanner;
    }
}
