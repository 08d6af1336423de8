/*
 * Turns a newly added Contact into an event keyed COMMUNITY_CONTACT_ADDED, giving the key to
 * AbstractEventDTO and carrying a ContactDTO of it as data.
 */
package com.calvoza.commander.client.api.community.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.community.Contact;

public class ContactAddedEventDTO extends AbstractEventDTO {

    private ContactDTO data;

    public ContactAddedEventDTO(final Contact contact) {
        super(EventKey.COMMUNITY_CONTACT_ADDED);
        data = new ContactDTO(contact);
    }

    public ContactDTO getData() {
        return data;
    }
}
