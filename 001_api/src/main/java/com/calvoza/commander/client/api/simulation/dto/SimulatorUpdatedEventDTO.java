/*
 * Event tagged SIMULATION_SIMULATOR_UPDATED that carries a full snapshot of the simulator taken
 * when the event is built. It carries no list of changed fields.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.simulation.Simulator;

public class SimulatorUpdatedEventDTO extends AbstractEventDTO {

	private SimulatorDTO data;

	public SimulatorUpdatedEventDTO(Simulator simulator) {
		super(EventKey.SIMULATION_SIMULATOR_UPDATED);
		this.data = new SimulatorDTO(simulator);
	}

	public SimulatorDTO getData() {
		return this.data;
	}

}
