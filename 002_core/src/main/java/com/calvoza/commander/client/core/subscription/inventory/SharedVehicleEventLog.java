/*
 * An EventLog entry for shared vehicles. The constructor always sets the category to
 * SHARED_VEHICLE, and this class adds only the type, which tells which sharing step happened. The
 * uuid, category and timestamp are handled by EventLog.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import com.calvoza.commander.client.core.subscription.common.EventLog;
import com.calvoza.commander.client.core.subscription.common.EventLogCategory;

import java.time.ZonedDateTime;
import java.util.UUID;

public class SharedVehicleEventLog
	extends EventLog {

	// Attributes-------------------------------------------------------------->>
	// ===================================================================================== >>

	private SharedVehicleEventLogType type;


	// Constructors------------------------------------------------------------>>
	// ===================================================================================== >>

	/**
	 * @param uuid
	 * @param timestamp
	 * @param type
	 */
	public SharedVehicleEventLog( final UUID uuid, final ZonedDateTime timestamp, final SharedVehicleEventLogType type ) {
		// Fixing the category here means a shared vehicle entry always carries the matching
		// category, and callers cannot pass a different one.
		super( uuid, EventLogCategory.SHARED_VEHICLE, timestamp );

		this.type = type;
	}


	// Operations-------------------------------------------------------------->>
	// ===================================================================================== >>

	/**
	 * @return the type
	 */
	public SharedVehicleEventLogType getType() {
		return this.type;
	}
}
