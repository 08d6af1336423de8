/*
 * Names the account event kinds: each event subclass fixes one constant in its constructor, so
 * handlers can switch on getType().
 */
package com.calvoza.commander.client.core.subscription.account.events;

public enum AccountEventType {
    USER_LOGIN,
    USER_LOGOUT,

    API_SERVER_UNREACHABLE,
    API_SERVER_MAINTENANCE,
    API_SERVER_CREDENTIALS_REQUIRED,
    API_SERVER_AUTHENTICATION_STARTED,
    API_SERVER_AUTHENTICATION_SUCCEED,
    API_SERVER_AUTHENTICATION_FAILED,
    API_SERVER_EXPIRED,
    API_SERVER_LICENSE
}
