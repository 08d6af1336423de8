/*
 * Scanner lifecycle: PENDING at construction, then RUNNING or STOPPED.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public enum DigitalGatewayScannerState
{
    PENDING,
    RUNNING,
    STOPPED
}
