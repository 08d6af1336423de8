/*
 * Event with no payload whose constructor always tags it API_SERVER_CREDENTIALS_REQUIRED, and
 * nothing else is stored.
 */
package com.calvoza.commander.client.core.subscription.account.events;

public class AccountEventApiServerCredentialsRequired extends AccountEvent {
    public AccountEventApiServerCredentialsRequired() {
        super(AccountEventType.API_SERVER_CREDENTIALS_REQUIRED);
    }
}
