/*
 * Announces through Spring's event mechanism that a contact was updated and hands the contact to
 * listeners through getContact; EventObject, beneath ApplicationEvent, rejects a null source in
 * either constructor.
 */
package com.calvoza.commander.client.core.subscription.community;

import org.springframework.context.ApplicationEvent;

/**
 * A Spring event for a updated contact. The one-argument constructor leaves contact null, so
 * listeners must allow for that.
 */
public class ContactUpdatedEvent extends ApplicationEvent {

	/** Serial UID */
	private static final long serialVersionUID = 160216880392677418L;

	/** The updated contact */
	private Contact contact;

	/**
	 * @param source
	 */
	public ContactUpdatedEvent(Object source) {
		super(source);
	}

	/**
	 * @param source
	 * @param contact
	 */
	public ContactUpdatedEvent(Object source, Contact contact) {
		super(source);
		// No setter exists, so the contact is fixed at construction.
		this.contact = contact;
	}

	/**
	 * @return the contact
	 */
	public Contact getContact() {
		return contact;
	}
}
