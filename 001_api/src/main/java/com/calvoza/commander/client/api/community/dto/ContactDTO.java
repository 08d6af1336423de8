/*
 * Carries a Contact's identity, type, state, designation, email and remote UUID across the API
 * boundary. The copy constructor reads each value from the contact once, and the no-argument
 * constructor plus setters build the other direction field by field. Type and state are the
 * contact's own enum constants, so their possible values follow ContactType and ContactState.
 */
package com.calvoza.commander.client.api.community.dto;

import com.calvoza.commander.client.core.subscription.community.Contact;
import com.calvoza.commander.client.core.subscription.community.ContactState;
import com.calvoza.commander.client.core.subscription.community.ContactType;

import java.util.UUID;

/**
 * API view of a contact. The event logs are not carried.
 */
public class ContactDTO {

    private UUID uuid;
    private ContactType type;
    private ContactState state;
    private String designation;
    private String email;
    /**
     * Copied unchanged from getRemoteUuid; it is a separate identifier from uuid, which names the
     * contact itself.
     */
    private UUID remoteUuid;

    /**
     * Leaves every field null, so the DTO can be filled from a request body.
     */
    public ContactDTO() {
    }

    /**
     * Copies the contact's fields. source must be non-null.
     */
    public ContactDTO(final Contact source) {
        // A null source fails here with NullPointerException before any field is set.
        this.uuid = source.getUuid();
        this.type = source.getType();
        this.state = source.getState();
        this.designation = source.getDesignation();
        this.email = source.getEmail();
        this.remoteUuid = source.getRemoteUuid();
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(final UUID uuid) {
        this.uuid = uuid;
    }

    public ContactType getType() {
        return type;
    }

    public void setType(final ContactType type) {
        this.type = type;
    }

    public ContactState getState() {
        return state;
    }

    public void setState(final ContactState state) {
        this.state = state;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(final String designation) {
        this.designation = designation;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public UUID getRemoteUuid() {
        return remoteUuid;
    }

    public void setRemoteUuid(final UUID remoteUuid) {
        this.remoteUuid = remoteUuid;
    }
}
