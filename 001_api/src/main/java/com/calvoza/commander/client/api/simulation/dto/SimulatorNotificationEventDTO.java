/*
 * Event tagged SIMULATION_SIMULATOR_NOTIFICATION that reports something about one simulator. It
 * carries the simulator's uuid, the notification type, that type's level and a free-form value
 * string. getNotification and getType both return the same type field.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.common.NotificationLevel;
import com.calvoza.commander.client.core.subscription.simulation.Simulator;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorNotificationType;

import java.util.UUID;

public class SimulatorNotificationEventDTO extends AbstractEventDTO {

	private UUID simulatorUuid;
	private NotificationLevel level;
	private SimulatorNotificationType type;
	private String value;

	public SimulatorNotificationEventDTO(Simulator simulator, SimulatorNotificationType notification, String value) {
		super(EventKey.SIMULATION_SIMULATOR_NOTIFICATION);
		this.simulatorUuid = simulator.getUuid();
		this.type = notification;
		// The level comes from the notification type itself, so callers pass only the type. After
		// construction, setLevel and setType change the two fields independently.
		this.level = notification.getLevel();
		this.value = value;
	}

	public SimulatorNotificationType getNotification() {
		return type;
	}

	public String getValue() {
		return value;
	}

	public UUID getSimulatorUuid() {
		return simulatorUuid;
	}

	public void setSimulatorUuid(UUID simulatorUuid) {
		this.simulatorUuid = simulatorUuid;
	}

	public NotificationLevel getLevel() {
		return level;
	}

	public void setLevel(NotificationLevel level) {
		this.level = level;
	}

	public SimulatorNotificationType getType() {
		return type;
	}

	public void setType(SimulatorNotificationType type) {
		this.type = type;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
