/*
 * Event with no payload, always tagged USER_LOGOUT by its constructor.
 */
package com.calvoza.commander.client.core.subscription.account.events;

public class AccountEventLogout extends AccountEvent {
    public AccountEventLogout() {
        super(AccountEventType.USER_LOGOUT);
    }
}
