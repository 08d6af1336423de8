/*
 * Immutable entry of a vehicle speed table: a UUID for storage, the DCC step mode it belongs to,
 * the step number and an optional display speed. Vehicle creates these with a null display speed,
 * so callers must handle null before unboxing it.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.dcc.core.SpeedStepMode;

import java.util.UUID;

public class VehicleSpeedLevel implements StoredObject {

	private UUID uuid;
	private SpeedStepMode stepMode;
	private int stepSpeed;
	private Integer displaySpeed;
	
	public VehicleSpeedLevel(UUID uuid, SpeedStepMode stepMode, int stepSpeed, Integer displaySpeed)
	{
		this.uuid = uuid;
		this.stepMode = stepMode;
		this.stepSpeed = stepSpeed;
		this.displaySpeed = displaySpeed;
	}
	
	@Override
	public UUID getUuid() {
		return this.uuid;
	}
	
	public SpeedStepMode getStepMode() {
		return this.stepMode;
	}
	
	public int getStepSpeed() {
		return this.stepSpeed;
	}
	
	public Integer getDisplaySpeed() {
		return this.displaySpeed;
	}
}
