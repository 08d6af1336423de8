package com.calvoza.commander.client.core.subscription.community;

import com.lanrilia.framework.utils.model.StoredObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The representation of a contact.
 */
public class Contact implements StoredObject {

	/** The UUID of the contact */
	private UUID uuid;

	/** The type of contact */
	private ContactType type;

	/** The state of the contact */
	private ContactState state;

	/** The designation of the contact */
	private String designation;

	/** The mail of the contact */
	private String email;

	/** The UUID of the contact as seen by the community */
	private UUID remoteUuid;

	/** The event logs of the contact */
	private List<ContactEventLog> eventLogs = new ArrayList<>();

	/**
	 * Constructor.
	 * @param uuid
	 * @param type
	 * @param state
	 * @param designation
	 * @param email
	 * @param remoteUuid
	 * @param eventLogs
	 */
	public Contact(
			final UUID uuid, 
			final ContactType type,
			final ContactState state, 
			final String designation,
			final String email,
			final UUID remoteUuid,
			final List<ContactEventLog> eventLogs) {
		super();
		this.uuid = uuid;
		this.type = type;
		this.state = state;
		this.designation = designation;
		this.email = email;
		this.remoteUuid = remoteUuid;
		// The list is stored as passed, not copied, and getEventLogs returns it directly, so
		// changing it changes this contact; a null argument leaves eventLogs null instead of the
		// initial empty list.
		this.eventLogs = eventLogs;
	}

	/**
	 * @see com.lanrilia.framework.utils.model.StoredObject#getUuid()
	 */
	@Override
	public UUID getUuid() {
		// uuid, not remoteUuid, is the key CommunityService uses for its inventory.
		return uuid;
	}

	/**
	 * @return the type
	 */
	public ContactType getType() {
		return type;
	}

	/**
	 * @return the state
	 */
	public ContactState getState() {
		return state;
	}

	/**
	 * @return the designation
	 */
	public String getDesignation() {
		return designation;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return the remoteUuid
	 */
	public UUID getRemoteUuid() {
		return remoteUuid;
	}

	/**
	 * @return the eventLogs
	 */
	public List<ContactEventLog> getEventLogs() {
		return eventLogs;
	}

}
