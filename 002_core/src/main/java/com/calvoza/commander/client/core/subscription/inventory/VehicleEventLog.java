/*
 * Event log entry for vehicles: the base EventLog keeps the UUID and timestamp under the fixed
 * VEHICLE category, and this class adds which vehicle event happened. Callers cannot choose the
 * category.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import com.calvoza.commander.client.core.subscription.common.EventLog;
import com.calvoza.commander.client.core.subscription.common.EventLogCategory;

import java.time.ZonedDateTime;
import java.util.UUID;

public class VehicleEventLog extends EventLog {
	private VehicleEventLogType type;

	/**
	 * Constructor.
	 *
	 * @param uuid
	 * @param timestamp
	 * @param type
	 */
	public VehicleEventLog(UUID uuid, ZonedDateTime timestamp, VehicleEventLogType type) {
		super(uuid, EventLogCategory.VEHICLE, timestamp);
		this.type = type;
	}

	public VehicleEventLogType getType() {
		return this.type;
	}
}
