/*
 * Spring application event that carries a deleted gateway scanner; when built with the source-only
 * constructor, getScanner() returns null.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalGatewayScannerDeletedEvent extends ApplicationEvent
{
    private static final long serialVersionUID = 8460995997099221894L;

    private DigitalGatewayScanner scanner;

    public DigitalGatewayScannerDeletedEvent(Object source)
    {
        super(source);
    }

    public DigitalGatewayScannerDeletedEvent(Object source, DigitalGatewayScanner scanner)
    {
        super(source);
        this.scanner = scanner;
    }

    public DigitalGatewayScanner getScanner()
    {
        return scanner;
    }
}
