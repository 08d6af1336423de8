/*
 * A single event log entry for a shared vehicle. It extends PersistentEventLog, which holds the
 * timestamp and category, and always uses the SHARED_VEHICLE category. It adds an event type and
 * the owning shared vehicle, which writes the foreign key.
 */
package com.calvoza.commander.client.core.subscription.inventory.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.common.EventLogCategory;
import com.calvoza.commander.client.core.subscription.common.jpa.PersistentEventLog;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicleEventLogType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

import java.io.Serializable;
import java.time.ZonedDateTime;

@Entity
@Cacheable
@Table(name = "INVENTORY_SHARED_VEHICLE_EVENT_LOG")
@NamedQuery(name = PersistentSharedVehicleEventLog.QN.RETRIEVE_BY_UUID,
		query = "SELECT item FROM PersistentSharedVehicleEventLog item WHERE item.uuid=:uuid")
public class PersistentSharedVehicleEventLog extends PersistentEventLog implements StoredObject, Serializable {

	private static final long serialVersionUID = 2585354725995323959L;

	/**
	 * Owning side of PersistentSharedVehicle.eventLogs. An entry always belongs to one stored
	 * share.
	 */
	@ManyToOne(optional = false, fetch = FetchType.EAGER)
	@JoinColumn(name = "SHARED_VEHICLE_ID", nullable = false)
	private PersistentSharedVehicle sharedVehicle;

	/**
	 * Stored by constant name, so renaming a SharedVehicleEventLogType constant leaves existing
	 * rows unreadable.
	 */
	@Column(name = "EVENT_TYPE", nullable = false, length = 40)
	@Enumerated(EnumType.STRING)
	private SharedVehicleEventLogType type;

	public PersistentSharedVehicleEventLog() {
	}

	/**
	 * The category is fixed to SHARED_VEHICLE here and never comes from the caller. The entry
	 * still has to be added to the share's list for the in-memory list to include it.
	 */
	public PersistentSharedVehicleEventLog(ZonedDateTime timestamp, SharedVehicleEventLogType type,
			PersistentSharedVehicle sharedVehicle) {
		super(timestamp, EventLogCategory.SHARED_VEHICLE);
		this.type = type;
		this.sharedVehicle = sharedVehicle;
	}

	public PersistentSharedVehicle getSharedVehicle() {
		return this.sharedVehicle;
	}

	public SharedVehicleEventLogType getType() {
		return this.type;
	}

	public static class QN {
		public static final String RETRIEVE_BY_UUID = "PersistentSharedVehicleEventLog.retrieveByUuid";
	}
}
