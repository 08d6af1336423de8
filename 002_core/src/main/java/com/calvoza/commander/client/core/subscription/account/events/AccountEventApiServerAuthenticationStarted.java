/*
 * Event with no payload whose constructor always tags it API_SERVER_AUTHENTICATION_STARTED.
 */
package com.calvoza.commander.client.core.subscription.account.events;

public class AccountEventApiServerAuthenticationStarted extends AccountEvent {
    public AccountEventApiServerAuthenticationStarted() {
        super(AccountEventType.API_SERVER_AUTHENTICATION_STARTED);
    }
}
