/*
 * Account event that passes on a License, with the type fixed by the constructor so it always
 * matches this payload class.
 */
package com.calvoza.commander.client.core.subscription.account.events;

import com.calvoza.commander.client.core.subscription.account.License;

/**
 * Carries the license built from the API server's answer. Its type is API_SERVER_LICENSE.
 */
public class AccountEventApiServerLicense extends AccountEvent {
    private License license;

    /**
     * @param license the license retrieved from the API server
     */
    public AccountEventApiServerLicense(License license) {
        super(AccountEventType.API_SERVER_LICENSE);
        // The license is stored as given and has no setter, so it stays as passed, null included.
        this.license = license;
    }

    /**
     * @return the license
     */
    public License getLicense() {
        return license;
    }
}
