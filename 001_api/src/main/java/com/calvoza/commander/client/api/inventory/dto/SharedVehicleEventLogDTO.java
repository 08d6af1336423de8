/*
 * Adds the shared-vehicle event type to the common log fields of EventLogDTO. The copying
 * constructor lets the superclass copy those common fields from the source, then copies the type;
 * the empty constructor leaves the type null.
 */
package com.calvoza.commander.client.api.inventory.dto;

import com.calvoza.commander.client.api.common.dto.EventLogDTO;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicleEventLog;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicleEventLogType;

public class SharedVehicleEventLogDTO
		extends EventLogDTO {
	
	private SharedVehicleEventLogType type;

	public SharedVehicleEventLogDTO() {
		// empty
	}

	public SharedVehicleEventLogDTO(SharedVehicleEventLog source) {
		super(source);
		// Own
		this.type = source.getType();
	}

	public SharedVehicleEventLogType getType() {
		return type;
	}

	public void setType(SharedVehicleEventLogType type) {
		this.type = type;
	}

}
