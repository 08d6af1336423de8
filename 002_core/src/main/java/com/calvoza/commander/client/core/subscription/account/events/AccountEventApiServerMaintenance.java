/*
 * Event with no payload, always tagged API_SERVER_MAINTENANCE by its constructor.
 */
package com.calvoza.commander.client.core.subscription.account.events;

public class AccountEventApiServerMaintenance extends AccountEvent {
    public AccountEventApiServerMaintenance() {
        super(AccountEventType.API_SERVER_MAINTENANCE);
    }
}
