/*
 * Holds the single refresh token that makes up a refresh request body; the no-argument constructor
 * leaves it null until setRefreshToken runs.
 */
package com.calvoza.commander.client.core.subscription.account.dto;

/**
 * Body of the token refresh request sent to the authorization server.
 */
public class RefreshRequestDTO {
    private String refreshToken;

    public RefreshRequestDTO() {
    }

    /**
     * @param refreshToken the refresh token stored in the user account
     */
    public RefreshRequestDTO(String refreshToken) {
        // Only calls Object's constructor, as the implicit call would.
        super();
        this.refreshToken = refreshToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
