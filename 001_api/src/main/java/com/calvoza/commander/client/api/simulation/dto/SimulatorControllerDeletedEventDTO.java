/*
 * Event tagged SIMULATION_SIMULATOR_CONTROLLER_DELETED that carries a snapshot of the removed
 * controller. The snapshot is built at construction, so the controller must still return its
 * simulator at that point.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorController;

public class SimulatorControllerDeletedEventDTO extends AbstractEventDTO {

	private SimulatorControllerDTO data;

	public SimulatorControllerDeletedEventDTO(SimulatorController simulatorController) {
		super(EventKey.SIMULATION_SIMULATOR_CONTROLLER_DELETED);
		this.data = new SimulatorControllerDTO(simulatorController);
	}

	public SimulatorControllerDTO getData() {
		return this.data;
	}

}
