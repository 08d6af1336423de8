/*
 * Turns a collection of contacts into an event keyed COMMUNITY_CONTACT_LOAD, whose data is a new
 * list holding one ContactDTO per contact.
 */
package com.calvoza.commander.client.api.community.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.community.Contact;

import java.util.ArrayList;
import java.util.Collection;

public class ContactLoadEventDTO extends AbstractEventDTO {

    private Collection<ContactDTO> data = new ArrayList<>();

    public ContactLoadEventDTO(final Collection<Contact> contacts) {
        super(EventKey.COMMUNITY_CONTACT_LOAD);
        // The order of the input is kept and each Contact is wrapped on its own; an empty input
        // gives an empty list, and a null one throws NullPointerException.
        for (Contact item : contacts) {
            data.add(new ContactDTO(item));
        }
    }

    public Collection<ContactDTO> getData() {
        return data;
    }
}
