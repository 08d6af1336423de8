/*
 * Event with no payload, always tagged API_SERVER_EXPIRED by its constructor.
 */
package com.calvoza.commander.client.core.subscription.account.events;

public class AccountEventApiServerExpired extends AccountEvent {
    public AccountEventApiServerExpired() {
        super(AccountEventType.API_SERVER_EXPIRED);
    }
}
