package com.calvoza.commander.client.core.subscription.common;

import com.lanrilia.framework.utils.model.StoredObject;

import java.time.ZonedDateTime;
import java.util.UUID;

/**
 * Base class of an event log.
 */
public abstract class EventLog implements StoredObject {

	/** The UUID of the event log */
	private UUID uuid;

	/** The category of the event log */
	private EventLogCategory category;
	
	/** The time stamp of the event log */
	private ZonedDateTime timestamp;

	/**
	 * Constructor.
	 * @param uuid
	 * @param category
	 * @param timestamp
	 */
	protected EventLog(final UUID uuid, final EventLogCategory category, final ZonedDateTime timestamp) {
		super();
		// There are no setters, so an event log keeps the UUID, category and timestamp it was
		// built with; subclasses fix the category, as ContactEventLog does.
		this.uuid = uuid;
		this.category = category;
		this.timestamp = timestamp;
	}

	/**
	 * @see com.lanrilia.framework.utils.model.StoredObject#getUuid()
	 */
	@Override
	public UUID getUuid() {
		return uuid;
	}

	/**
	 * @return the category
	 */
	public EventLogCategory getCategory() {
		return category;
	}
	
	/**
	 * @return the timestamp
	 */
	public ZonedDateTime getTimestamp() {
		return timestamp;
	}
}
