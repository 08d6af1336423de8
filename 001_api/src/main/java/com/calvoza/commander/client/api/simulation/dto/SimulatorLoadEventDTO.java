/*
 * Event tagged SIMULATION_SIMULATOR_LOAD that carries one SimulatorDTO per given simulator, in
 * iteration order. An empty collection yields an empty data list.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.simulation.Simulator;

import java.util.ArrayList;
import java.util.Collection;

public class SimulatorLoadEventDTO extends AbstractEventDTO {

	private Collection<SimulatorDTO> data = new ArrayList<SimulatorDTO>();

	public SimulatorLoadEventDTO(Collection<Simulator> simulators) {
		super(EventKey.SIMULATION_SIMULATOR_LOAD);
		for (Simulator item : simulators) {
			this.data.add(new SimulatorDTO(item));
		}
	}

	public Collection<SimulatorDTO> getData() {
		return this.data;
	}

}
