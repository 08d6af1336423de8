/*
 * Base account event carrying a type tag that is set once through a protected constructor and
 * never changed.
 */
package com.calvoza.commander.client.core.subscription.account.events;

public class AccountEvent {
    private AccountEventType type;

    protected AccountEvent(AccountEventType type) {
        super();
        this.type = type;
    }

    public AccountEventType getType() {
        return type;
    }
}
