/*
 * Adds the vehicle event type to the common log fields of EventLogDTO. The copying constructor
 * lets the superclass copy those common fields from the source, then copies the type; the empty
 * constructor leaves it null.
 */
package com.calvoza.commander.client.api.inventory.dto;

import com.calvoza.commander.client.api.common.dto.EventLogDTO;
import com.calvoza.commander.client.core.subscription.inventory.VehicleEventLog;
import com.calvoza.commander.client.core.subscription.inventory.VehicleEventLogType;

public class VehicleEventLogDTO
		extends EventLogDTO {
	
	private VehicleEventLogType type;

	public VehicleEventLogDTO() {
		// empty
	}

	public VehicleEventLogDTO(VehicleEventLog source) {
		super(source);
		// Own
		this.type = source.getType();
	}

	public VehicleEventLogType getType() {
		return type;
	}

	public void setType(VehicleEventLogType type) {
		this.type = type;
	}

}
