/*
 * Exposes the simulation feature over HTTP under /simulation. One group of endpoints lists and
 * creates simulators and drives them through start, stop, resume and suspend. Another lets a
 * vehicle join or leave a simulator controller, then sends cab inputs to that controller: speed,
 * direction, action keys, function keys, horn and sound. Every endpoint follows the same path:
 * look the target up through the injected services, throw InvalidParameterException when the
 * lookup returns null, call one method on the domain object, and return a freshly built DTO
 * snapshot of its state.
 */
package com.calvoza.commander.client.api.simulation;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.schematic.dto.LayoutDTO;
import com.calvoza.commander.client.api.simulation.dto.SimulatorControllerDTO;
import com.calvoza.commander.client.api.simulation.dto.SimulatorDTO;
import com.calvoza.commander.client.core.subscription.inventory.InventoryService;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;
import com.calvoza.commander.client.core.subscription.simulation.SimulationService;
import com.calvoza.commander.client.core.subscription.simulation.Simulator;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorControllerActionKey;
import com.calvoza.dcc.configuration.Direction;
import com.calvoza.dcc.configuration.FunctionKey;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/simulation")
@Transactional(propagation = Propagation.NEVER)
public class SimulationController {

	@Resource
	private InventoryService inventoryService;

	@Resource
	private SchematicService schematicService;

	@Resource
	private SimulationService simulationService;

	/**
	 * Builds a new list holding one DTO snapshot for each simulator the service returns; an empty
	 * service result gives an empty array.
	 */
	@GetMapping("/simulators")
	public Collection<SimulatorDTO> listSimulators() {
		ArrayList<SimulatorDTO> results = new ArrayList<SimulatorDTO>();
		for (Simulator item : simulationService.retrieveSimulators()) {
			results.add(new SimulatorDTO(item));
		}
		return results;
	}

	/**
	 * Only the uuid of the posted layout is read. The layout is reloaded from the schematic
	 * service, so other fields in the body are ignored, and an unknown uuid is rejected before any
	 * simulator is created.
	 */
	@PostMapping("/simulators")
	public SimulatorDTO createSimulator(@RequestBody LayoutDTO dto) throws InvalidParameterException {
		Layout layout = this.schematicService.retrieveLayout(dto.getUuid());
		if (layout == null) {
			throw new InvalidParameterException();
		}
		Simulator result = this.simulationService.createSimulator(layout);
		return new SimulatorDTO(result);
	}

	@GetMapping("/simulators/{uuid}")
	public SimulatorDTO getSimulator(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
		Simulator result = this.simulationService.retrieveSimulator(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		return new SimulatorDTO(result);
	}

	/**
	 * The state-change endpoints are GET requests. Each one reloads the simulator by uuid, applies
	 * the change, and builds the DTO after the call, so the response shows the state that results
	 * from it.
	 */
	@GetMapping("/simulators/{uuid}/start")
	public SimulatorDTO startSimulator(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
		Simulator result = this.simulationService.retrieveSimulator(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		result.start();
		return new SimulatorDTO(result);
	}

	@GetMapping("/simulators/{uuid}/stop")
	public SimulatorDTO stopSimulator(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
		Simulator result = this.simulationService.retrieveSimulator(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		result.stop();
		return new SimulatorDTO(result);
	}

	@GetMapping("/simulators/{uuid}/resume")
	public SimulatorDTO resumeSimulator(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
		Simulator result = this.simulationService.retrieveSimulator(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		result.resume();
		return new SimulatorDTO(result);
	}

	@GetMapping("/simulators/{uuid}/suspend")
	public SimulatorDTO suspendSimulator(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
		Simulator result = this.simulationService.retrieveSimulator(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		result.suspend();
		return new SimulatorDTO(result);
	}

	/**
	 * Here a controller is reached through a vehicle rather than a controller uuid. The service
	 * picks the controller the vehicle joins, and a null result from it is reported exactly like
	 * an unknown vehicle.
	 */
	@GetMapping("/simulatorControllers/byVehicule/{vehicleUuid}/join")
	@Transactional(propagation = Propagation.REQUIRED)
	public SimulatorControllerDTO joinSimulatorController(@PathVariable("vehicleUuid") UUID vehicleUuid) throws InvalidParameterException {
		Vehicle vehicle = this.inventoryService.retrieveVehicle(vehicleUuid);
		if (vehicle == null) {
			throw new InvalidParameterException();
		}

		SimulatorController result = this.simulationService.joinSimulatorController(vehicle);
		if (result == null) {
			throw new InvalidParameterException();
		}
		return new SimulatorControllerDTO(result);
	}

	/**
	 * Mirrors join: the vehicle is resolved first, then the service handles the leave. The
	 * response is built from whichever controller the service returns after that call.
	 */
	@GetMapping("/simulatorControllers/byVehicule/{vehicleUuid}/leave")
	@Transactional(propagation = Propagation.REQUIRED)
	public SimulatorControllerDTO leaveSimulatorController(@PathVariable("vehicleUuid") UUID vehicleUuid) throws InvalidParameterException {
		Vehicle vehicle = this.inventoryService.retrieveVehicle(vehicleUuid);
		if (vehicle == null) {
			throw new InvalidParameterException();
		}

		SimulatorController result = this.simulationService.leaveSimulatorController(vehicle);
		if (result == null) {
			throw new InvalidParameterException();
		}
		return new SimulatorControllerDTO(result);
	}

	@GetMapping("/simulatorControllers/{uuid}/emergencyStop")
	@Transactional(propagation = Propagation.REQUIRED)
	public SimulatorControllerDTO emergencyStop(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
		SimulatorController result = this.simulationService.retrieveSimulatorController(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		result.emergencyStop();
		return new SimulatorControllerDTO(result);
	}

	/**
	 * position is passed on without any range check, so any limit is left to
	 * SimulatorController.speedPaddle. A missing or non-integer position is rejected by Spring
	 * before this method runs.
	 */
	@GetMapping("/simulatorControllers/{uuid}/speedPaddle")
	@Transactional(propagation = Propagation.REQUIRED)
	public SimulatorControllerDTO speedPaddle(@PathVariable("uuid") UUID uuid, @RequestParam("position") int position) throws InvalidParameterException {
		SimulatorController result = this.simulationService.retrieveSimulatorController(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		result.speedPaddle(position);
		return new SimulatorControllerDTO(result);
	}

	@GetMapping("/simulatorControllers/{uuid}/directionSwitch")
	@Transactional(propagation = Propagation.REQUIRED)
	public SimulatorControllerDTO directionSwitch(@PathVariable("uuid") UUID uuid, @RequestParam("direction") Direction direction) throws InvalidParameterException {
		SimulatorController result = this.simulationService.retrieveSimulatorController(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		result.directionSwitch(direction);
		return new SimulatorControllerDTO(result);
	}

	@GetMapping("/simulatorControllers/{uuid}/toggleActionKey")
	@Transactional(propagation = Propagation.REQUIRED)
	public SimulatorControllerDTO toggleActionKey(@PathVariable("uuid") UUID uuid, @RequestParam("key") SimulatorControllerActionKey actionKey) throws InvalidParameterException {
		SimulatorController result = this.simulationService.retrieveSimulatorController(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		result.toggleActionKey(actionKey);
		return new SimulatorControllerDTO(result);
	}

	/**
	 * Two ids are needed because a controller can hold several vehicles; the function key is
	 * switched on one chosen vehicle of that controller's train.
	 */
	@GetMapping("/simulatorControllers/{uuid}/vehicle/{vehicleUuid}/functionSwitch")
	@Transactional(propagation = Propagation.REQUIRED)
	public SimulatorControllerDTO functionSwitch(@PathVariable("uuid") UUID uuid, @PathVariable("vehicleUuid") UUID vehicleUuid, @RequestParam("key") FunctionKey key, @RequestParam("state") boolean state) throws InvalidParameterException {
		SimulatorController result = this.simulationService.retrieveSimulatorController(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		// the vehicle must be part of the controller's train
		Vehicle vehicle = null;
		// Linear search of the train by uuid, where the first match wins. A vehicle that is not in
		// this train is rejected just like an unknown uuid, even if it exists elsewhere.
		for (Vehicle item : result.getTrain()) {
			if (item.getUuid().equals(vehicleUuid)) {
				vehicle = item;
				break;
			}
		}
		if (vehicle == null) {
			throw new InvalidParameterException();
		}
		result.functionSwitch(vehicle, key, state);
		return new SimulatorControllerDTO(result);
	}

	@GetMapping("/simulatorControllers/{uuid}/hornPaddle")
	@Transactional(propagation = Propagation.REQUIRED)
	public SimulatorControllerDTO hornPaddle(@PathVariable("uuid") UUID uuid, @RequestParam("position") int position) throws InvalidParameterException {
		SimulatorController result = this.simulationService.retrieveSimulatorController(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		result.hornPaddle(position);
		return new SimulatorControllerDTO(result);
	}

	/**
	 * Reuses the position parameter name of the paddle endpoints; the value reaches
	 * SimulatorController.soundLevel unchanged.
	 */
	@GetMapping("/simulatorControllers/{uuid}/soundLevel")
	@Transactional(propagation = Propagation.REQUIRED)
	public SimulatorControllerDTO soundLevel(@PathVariable("uuid") UUID uuid, @RequestParam("position") int position) throws InvalidParameterException {
		SimulatorController result = this.simulationService.retrieveSimulatorController(uuid);
		if (result == null) {
			throw new InvalidParameterException();
		}
		result.soundLevel(position);
		return new SimulatorControllerDTO(result);
	}

}
