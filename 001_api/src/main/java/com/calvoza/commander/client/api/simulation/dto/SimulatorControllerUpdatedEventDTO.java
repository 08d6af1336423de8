/*
 * Event tagged SIMULATION_SIMULATOR_CONTROLLER_UPDATED that carries a full snapshot of the
 * controller as it is when the event is built. It is not a diff, so receivers can replace their
 * copy wholesale.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorController;

public class SimulatorControllerUpdatedEventDTO extends AbstractEventDTO {

	private SimulatorControllerDTO data;

	public SimulatorControllerUpdatedEventDTO(SimulatorController simulatorController) {
		super(EventKey.SIMULATION_SIMULATOR_CONTROLLER_UPDATED);
		this.data = new SimulatorControllerDTO(simulatorController);
	}

	public SimulatorControllerDTO getData() {
		return this.data;
	}

}
