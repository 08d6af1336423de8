/*
 * Event tagged SIMULATION_SIMULATOR_CONTROLLER_ADDED that carries a full SimulatorControllerDTO of
 * the new controller. The snapshot is taken at construction, so the source must already have its
 * simulator set.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorController;

public class SimulatorControllerAddedEventDTO extends AbstractEventDTO {

	private SimulatorControllerDTO data;

	public SimulatorControllerAddedEventDTO(SimulatorController simulatorController) {
		super(EventKey.SIMULATION_SIMULATOR_CONTROLLER_ADDED);
		this.data = new SimulatorControllerDTO(simulatorController);
	}

	public SimulatorControllerDTO getData() {
		return this.data;
	}

}
