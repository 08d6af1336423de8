/*
 * Sorts speed levels by ascending step number; for example, step 3 against step 10 returns -7.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import java.util.Comparator;

public class VehicleSpeedLevelComparator implements Comparator<VehicleSpeedLevel> {

	@Override
	public int compare(VehicleSpeedLevel vehicleSpeedLevel1, VehicleSpeedLevel vehicleSpeedLevel2) {
		return vehicleSpeedLevel1.getStepSpeed() - vehicleSpeedLevel2.getStepSpeed();
	}
}
