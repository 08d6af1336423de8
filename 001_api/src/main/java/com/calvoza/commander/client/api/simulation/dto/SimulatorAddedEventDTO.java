/*
 * Event tagged SIMULATION_SIMULATOR_ADDED that carries a snapshot of the new simulator. The
 * snapshot is taken when the event is built, so later changes to the simulator do not appear in
 * it.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.simulation.Simulator;

public class SimulatorAddedEventDTO extends AbstractEventDTO {

	private SimulatorDTO data;

	public SimulatorAddedEventDTO(Simulator simulator) {
		super(EventKey.SIMULATION_SIMULATOR_ADDED);
		this.data = new SimulatorDTO(simulator);
	}

	public SimulatorDTO getData() {
		return this.data;
	}

}
