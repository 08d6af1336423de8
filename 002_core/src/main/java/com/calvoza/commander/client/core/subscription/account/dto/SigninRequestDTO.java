/*
 * Groups the user name, password, client identifier and requested scopes of one sign-in request,
 * set either all at once by the four-argument constructor or one by one through the setters.
 * Nothing is checked here, so null or empty values pass through as given.
 */
package com.calvoza.commander.client.core.subscription.account.dto;

import java.util.List;

/**
 * Body of the sign-in request sent to the authorization server.
 */
public class SigninRequestDTO {
    private String userName;
    private String password;
    private String clientIdentifier;
    private List<String> scopes;

    /**
     * Leaves every field null.
     */
    public SigninRequestDTO() {
    }

    /**
     * @param userName the user name
     * @param password the password
     * @param clientIdentifier the identifier of this client
     * @param scopes the requested scopes
     */
    public SigninRequestDTO(String userName, String password, String clientIdentifier, List<String> scopes) {
        super();
        this.userName = userName;
        this.password = password;
        this.clientIdentifier = clientIdentifier;
        // The scopes list is kept by reference, so later changes to the caller's list show through
        // getScopes.
        this.scopes = scopes;
    }

    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public String getClientIdentifier() {
        return clientIdentifier;
    }
    public void setClientIdentifier(String clientIdentifier) {
        this.clientIdentifier = clientIdentifier;
    }
    public List<String> getScopes() {
        return scopes;
    }
    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }
}
