package com.calvoza.commander.client.core.subscription.simulation;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;

import java.util.UUID;

/**
 * Wrapper around vehicles to correctly sort them out in the train. 
 */
public class SimulatorControllerVehicle implements StoredObject {

	/** Unique identifier for this wrapper */
	private UUID uuid;

	/** Vehicle reference */
	private Vehicle vehicle;

	/** Vehicle position in the train */
	private int position;

	/**
	 * Create new controller vehicles wrapper
	 * @param uuid to assign to vehicle
	 * @param vehicle for which this wrapper is created
	 * @param position of the vehicle in the train
	 */
	public SimulatorControllerVehicle(UUID uuid, Vehicle vehicle, int position) {
		this.uuid = uuid;
		this.vehicle = vehicle;
		// The position is only stored. The controller builds its train in the order of the list it
		// receives, so that list must already follow position order.
		this.position = position;
	}

	/* (non-Javadoc)
	 * @see com.lanrilia.framework.utils.model.StoredObject#getUuid()
	 */
	@Override
	public UUID getUuid() {
		return uuid;
	}

	/**
	 * @return the vehicle
	 */
	public Vehicle getVehicle() {
		return vehicle;
	}

	/**
	 * @return the position
	 */
	public int getPosition() {
		return position;
	}

}
