/*
 * Account event that keeps a user name and a password together, with the USER_LOGIN type fixed by
 * the constructor.
 */
package com.calvoza.commander.client.core.subscription.account.events;

/**
 * Carries the credentials the user typed. Its type is USER_LOGIN.
 */
public class AccountEventLogin extends AccountEvent {
    /**
     * Both fields are set once and have no setters, so an event's credentials never change after
     * creation.
     */
    private String userName;
    private String password;

    /**
     * Values are stored as given; null is passed on to the gateway unchanged.
     */
    public AccountEventLogin(String userName, String password) {
        super(AccountEventType.USER_LOGIN);
        this.userName = userName;
        this.password = password;
    }

    /**
     * @return the user name
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }
}
