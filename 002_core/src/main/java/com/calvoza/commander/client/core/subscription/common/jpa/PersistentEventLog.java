package com.calvoza.commander.client.core.subscription.common.jpa;

import com.lanrilia.framework.utils.jpa.AbstractStoredObject;
import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.common.EventLogCategory;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.time.ZonedDateTime;
import java.util.UUID;

/**
 * Implementation of an event log.
 */
@Entity
@Cacheable
@Table(name = "COMMON_EVENT_LOG")
@Inheritance(strategy = InheritanceType.JOINED)
@NamedQueries({
	// RETRIEVE_ALL returns logs oldest first by timestamp; RETRIEVE_BY_UUID returns at most one
	// row since UUID is unique. With JOINED inheritance, queries on this abstract root yield
	// concrete subclass instances joined from their own tables.
	@NamedQuery(
			name = PersistentEventLog.QN.RETRIEVE_ALL, 
			query = "SELECT item FROM PersistentEventLog item "
			+ "ORDER BY item.timestamp ASC"),
	@NamedQuery(
			name = PersistentEventLog.QN.RETRIEVE_BY_UUID, 
			query = "SELECT item FROM PersistentEventLog item WHERE item.uuid=:uuid"),
	})
public abstract class PersistentEventLog extends AbstractStoredObject implements StoredObject, Serializable {

	/** The serial version identifier */
	private static final long serialVersionUID = 5057827696020680859L;

	/**
	 * Holds the persistent named queries of an entity.
	 */
	public static class QN {
		public static final String RETRIEVE_ALL = "PersistentEventLog.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentEventLog.retrieveByUuid";
	}

	/** The persistence identifier of the event log */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(name = "ID")
	private long id;

	/** The UUID of the event log */
	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	/** The timestamp of the event */
	@Column(name = "TIME_STAMP", nullable = false)
	private ZonedDateTime timestamp;

	/** The category of the event */
	@Column(name = "CATEGORY", nullable = false, length = 40)
	@Enumerated(EnumType.STRING)
	private EventLogCategory category;

	/**
	 * Constructor.
	 */
	protected PersistentEventLog() {
		// Used by JPA when loading rows; it leaves UUID, timestamp and category unset.
		super();
	}

	/**
	 * Constructor, generating a new random UUID.
	 * @param timestamp the timestamp of the event.
	 * @param category the category of the event.
	 */
	protected PersistentEventLog(final ZonedDateTime timestamp, final EventLogCategory category) {
		super();
		// A fresh random UUID is drawn for each new log, so two logs with the same timestamp and
		// category are still distinct rows.
		this.uuid = UUID.randomUUID();
		this.timestamp = timestamp;
		// TIME_STAMP and CATEGORY are non-null columns, so null arguments fail when the row is
		// written.
		this.category = category;
	}

	/**
	 * @see com.lanrilia.framework.utils.model.StoredObject#getUuid()
	 */
	@Override
	public UUID getUuid() {
		return uuid;
	}

	/**
	 * @return the timestamp
	 */
	public ZonedDateTime getTimestamp() {
		return timestamp;
	}

	/**
	 * @return the category
	 */
	public EventLogCategory getCategory() {
		return category;
	}

}
