/*
 * Event with no payload, always tagged API_SERVER_UNREACHABLE by its constructor.
 */
package com.calvoza.commander.client.core.subscription.account.events;

public class AccountEventApiServerUnreachable extends AccountEvent {
    public AccountEventApiServerUnreachable() {
        super(AccountEventType.API_SERVER_UNREACHABLE);
    }
}
