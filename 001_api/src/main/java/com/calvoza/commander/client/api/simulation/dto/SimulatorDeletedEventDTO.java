/*
 * Event tagged SIMULATION_SIMULATOR_DELETED that carries a snapshot of the removed simulator. It
 * is built at construction, so the simulator must still have its layout then.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.simulation.Simulator;

public class SimulatorDeletedEventDTO extends AbstractEventDTO {

	private SimulatorDTO data;

	public SimulatorDeletedEventDTO(Simulator simulator) {
		super(EventKey.SIMULATION_SIMULATOR_DELETED);
		this.data = new SimulatorDTO(simulator);
	}

	public SimulatorDTO getData() {
		return this.data;
	}

}
