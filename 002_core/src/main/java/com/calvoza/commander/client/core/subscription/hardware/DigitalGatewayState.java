/*
 * Three binding states a digital gateway can be in.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public enum DigitalGatewayState
{
    UNBOUND,
    PENDING,
    BOUND;
}
