/*
 * Pairs each returned token with its expiry time; RefreshResponseDTO extends this class unchanged,
 * so refresh answers share the same four fields and accessors.
 */
package com.calvoza.commander.client.core.subscription.account.dto;

import java.time.ZonedDateTime;

/**
 * Answer of the authorization server to a sign-in request: the new token pair and each token's
 * expiry instant. Every field is null until its setter runs.
 */
public class SigninResponseDTO {
    private String accessToken;
    /**
     * ZonedDateTime.equals also compares the zone, so the same instant held in two zones is not
     * equal; isBefore and isAfter compare instants only.
     */
    private ZonedDateTime accessTokenExpirationDate;
    private String refreshToken;
    private ZonedDateTime refreshTokenExpirationDate;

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
