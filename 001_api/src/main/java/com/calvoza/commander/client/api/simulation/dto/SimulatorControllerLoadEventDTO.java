/*
 * Event tagged SIMULATION_SIMULATOR_CONTROLLER_LOAD that carries snapshots of a whole collection
 * of controllers, in the collection's iteration order. An empty collection gives an empty data
 * list, while a null one throws NullPointerException in the loop.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorController;

import java.util.ArrayList;
import java.util.Collection;

public class SimulatorControllerLoadEventDTO extends AbstractEventDTO {

	private Collection<SimulatorControllerDTO> data = new ArrayList<SimulatorControllerDTO>();

	public SimulatorControllerLoadEventDTO(Collection<SimulatorController> simulatorControllers) {
		super(EventKey.SIMULATION_SIMULATOR_CONTROLLER_LOAD);
		for (SimulatorController item : simulatorControllers) {
			this.data.add(new SimulatorControllerDTO(item));
		}
	}

	public Collection<SimulatorControllerDTO> getData() {
		return this.data;
	}

}
