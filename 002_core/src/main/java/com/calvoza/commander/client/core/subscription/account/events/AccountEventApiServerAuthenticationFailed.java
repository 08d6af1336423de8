/*
 * Event with no payload whose constructor always tags it API_SERVER_AUTHENTICATION_FAILED.
 */
package com.calvoza.commander.client.core.subscription.account.events;

public class AccountEventApiServerAuthenticationFailed extends AccountEvent {
    public AccountEventApiServerAuthenticationFailed() {
        super(AccountEventType.API_SERVER_AUTHENTICATION_FAILED);
    }
}
