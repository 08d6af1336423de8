/*
 * Serializable snapshot of a simulator. It holds its state and clock value, and refers to its
 * layout and current track driver by uuid only, so nested objects stay out of the payload.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.core.subscription.simulation.Simulator;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorState;

import java.time.LocalDateTime;
import java.util.UUID;

public class SimulatorDTO {

	private UUID uuid;
	private UUID layoutUuid;
	private UUID currentTrackDriverUuid;
	private SimulatorState state;
	private LocalDateTime clock;

	public SimulatorDTO() {
		// no arg constructor for ser/deser
	}
	
	public SimulatorDTO(Simulator source) {
		this.uuid = source.getUuid();
		// A layout is required: a simulator without one throws NullPointerException here. A
		// missing track driver, by contrast, only leaves currentTrackDriverUuid null.
		this.layoutUuid = source.getLayout().getUuid();
		this.currentTrackDriverUuid = source.getCurrentTrackDriver() != null ? source.getCurrentTrackDriver().getUuid() : null;
		this.state = source.getState();
		this.clock = source.getClock();
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getLayoutUuid() {
		return layoutUuid;
	}

	public void setLayoutUuid(UUID layoutUuid) {
		this.layoutUuid = layoutUuid;
	}

	public SimulatorState getState() {
		return state;
	}

	public void setState(SimulatorState state) {
		this.state = state;
	}

	public LocalDateTime getClock() {
		return clock;
	}

	public void setClock(LocalDateTime clock) {
		this.clock = clock;
	}

	public UUID getCurrentTrackDriverUuid() {
		return currentTrackDriverUuid;
	}

	public void setCurrentTrackDriverUuid(UUID currentTrackDriverUuid) {
		this.currentTrackDriverUuid = currentTrackDriverUuid;
	}

}
