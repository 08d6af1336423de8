/*
 * Event tagged API_SERVER_AUTHENTICATION_SUCCEED that carries an access token and a refresh token,
 * each paired with its own zoned expiry time. The constructor stores all four values as given,
 * with no null checks and no check on their order. Unlike the base type tag, these fields stay
 * mutable through their setters after construction.
 */
package com.calvoza.commander.client.core.subscription.account.events;

import java.time.ZonedDateTime;

public class AccountEventApiServerAuthenticationSucceed extends AccountEvent {
    private String accessToken;
    /**
     * Stored with its zone, and ZonedDateTime equality also compares the zone, so the same instant
     * expressed in two zones is not equal.
     */
    private ZonedDateTime accessTokenExpirationDate;
    private String refreshToken;
    private ZonedDateTime refreshTokenExpirationDate;

    public AccountEventApiServerAuthenticationSucceed(String accessToken,
            ZonedDateTime accessTokenExpirationDate,
            String refreshToken,
            ZonedDateTime refreshTokenExpirationDate) {
        super(AccountEventType.API_SERVER_AUTHENTICATION_SUCCEED);
        this.accessToken = accessToken;
        this.accessTokenExpirationDate = accessTokenExpirationDate;
        this.refreshToken = refreshToken;
        this.refreshTokenExpirationDate = refreshTokenExpirationDate;
    }
    public String getAccessToken() {
        return accessToken;
    }
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    public ZonedDateTime getAccessTokenExpirationDate() {
        return accessTokenExpirationDate;
    }
    public void setAccessTokenExpirationDate(ZonedDateTime accessTokenExpirationDate) {
        this.accessTokenExpirationDate = accessTokenExpirationDate;
    }
    public String getRefreshToken() {
        return refreshToken;
    }
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
    public ZonedDateTime getRefreshTokenExpirationDate() {
        return refreshTokenExpirationDate;
    }
    public void setRefreshTokenExpirationDate(ZonedDateTime refreshTokenExpirationDate) {
        this.refreshTokenExpirationDate = refreshTokenExpirationDate;
    }
}
