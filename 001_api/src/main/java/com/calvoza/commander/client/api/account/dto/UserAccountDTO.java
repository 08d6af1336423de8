/*
 * Flattens a UserAccount into four identity values for the API: the copy constructor reads them
 * from the account, and the no-argument constructor with the setters lets an instance be built
 * field by field. The DTO keeps no link to the account, so reassigning the account's fields later
 * does not reach it.
 */
package com.calvoza.commander.client.api.account.dto;

import com.calvoza.commander.client.core.subscription.account.UserAccount;

import java.util.UUID;

/**
 * API view of the user account. The tokens and their expiration dates are not exposed.
 */
public class UserAccountDTO {

    /**
     * Copied as is from the account, so it is null whenever the account's UUID is null.
     */
    private UUID uuid;
    private String email;
    private String firstName;
    private String lastName;

    /**
     * Leaves every field null.
     */
    public UserAccountDTO() {
    }

    /**
     * Copies the identity fields of the account. source must be non-null.
     */
    public UserAccountDTO(final UserAccount source) {
        this.uuid = source.getUuid();
        this.email = source.getEmail();
        this.firstName = source.getFirstName();
        this.lastName = source.getLastName();
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(final UUID uuid) {
        this.uuid = uuid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }
}
