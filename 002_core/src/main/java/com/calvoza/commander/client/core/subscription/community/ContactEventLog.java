package com.calvoza.commander.client.core.subscription.community;

import com.calvoza.commander.client.core.subscription.common.EventLog;
import com.calvoza.commander.client.core.subscription.common.EventLogCategory;

import java.time.ZonedDateTime;
import java.util.UUID;

/**
 * The log that maintains an history of actions related to a contact.
 */
public class ContactEventLog extends EventLog {

	/** The type of the contact related event */
	private ContactEventLogType type;

	/** The message attached to the event */
	private String message;

	/**
	 * Constructor.
	 * @param uuid
	 * @param timestamp
	 * @param type
	 * @param message
	 */
	public ContactEventLog(
			final UUID uuid,
			final ZonedDateTime timestamp,
			final ContactEventLogType type,
			final String message) {
		// Category is always CONTACT for this class; type gives the finer kind of contact event.
		super(uuid, EventLogCategory.CONTACT, timestamp);
		this.type = type;
		this.message = message;
	}

	/**
	 * @return the type
	 */
	public ContactEventLogType getType() {
		return type;
	}

	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

}
