/*
 * Flattens a SimulatorController into a serializable snapshot. It holds identifiers, three vehicle
 * lists, direction, the current speed level and all speed levels, sound settings, actions and
 * decoder controllers, with each nested object converted to its own DTO. The copying constructor
 * is used both by the REST responses and by the controller event DTOs. The no-arg constructor and
 * setters let a serializer rebuild an instance.
 */
package com.calvoza.commander.client.api.simulation.dto;

import com.calvoza.commander.client.api.common.dto.SpeedLevelDTO;
import com.calvoza.commander.client.api.hardware.dto.DecoderControllerDTO;
import com.calvoza.commander.client.api.inventory.dto.VehicleDTO;
import com.calvoza.commander.client.core.subscription.common.SpeedLevel;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorController;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorControllerAction;
import com.calvoza.dcc.configuration.Direction;
import com.calvoza.dcc.core.DecoderController;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SimulatorControllerDTO {

	private UUID uuid;
	private UUID simulatorUuid;
	/**
	 * Lists start empty rather than null, so a source with no entries, or an instance built by the
	 * no-arg constructor, serializes as empty arrays.
	 */
	private List<VehicleDTO> train = new ArrayList<VehicleDTO>();
	private List<VehicleDTO> locomotives = new ArrayList<VehicleDTO>();
	private List<VehicleDTO> trails = new ArrayList<VehicleDTO>();
	private Direction direction;
	/**
	 * Null when the source has no current speed level.
	 */
	private SpeedLevelDTO currentSpeedLevel;
	private List<SpeedLevelDTO> speedLevels = new ArrayList<SpeedLevelDTO>();
	private List<DecoderControllerDTO> decoderControllers = new ArrayList<DecoderControllerDTO>();
	private List<SimulatorControllerActionDTO> actions = new ArrayList<SimulatorControllerActionDTO>();
	private int soundLevel;
	private boolean soundMuted;

	public SimulatorControllerDTO() {
		// no arg constructor for ser/deser
	}
	
	public SimulatorControllerDTO(SimulatorController source) {
		this.uuid = source.getUuid();
		// Only the simulator's uuid is copied, which keeps the simulator's own fields out of
		// controller payloads. A source whose getSimulator returns null throws
		// NullPointerException here.
		this.simulatorUuid = source.getSimulator().getUuid();
		// train, locomotives and trails are copied independently, each in the source's iteration
		// order. A vehicle that appears in two source lists therefore yields two separate
		// VehicleDTOs.
		for (Vehicle item : source.getTrain()) {
			this.train.add(new VehicleDTO(item));
		}
		for (Vehicle item : source.getLocomotives()) {
			this.locomotives.add(new VehicleDTO(item));
		}
		for (Vehicle item : source.getTrails()) {
			this.trails.add(new VehicleDTO(item));
		}
		this.direction = source.getCurrentDirection();
		// A null current level gives a null field rather than a SpeedLevelDTO;
		// getCurrentSpeedLevel is called a second time only when the first call returned a value.
		this.currentSpeedLevel = source.getCurrentSpeedLevel()!= null ? new SpeedLevelDTO(source.getCurrentSpeedLevel()) : null;
		this.soundLevel = source.getSoundLevel();
		this.soundMuted = source.isSoundMuted();
		for (SpeedLevel item : source.getSpeedLevels()) {
			this.speedLevels.add(new SpeedLevelDTO(item));
		}
		for (SimulatorControllerAction item : source.getActions()) {
			this.actions.add(new SimulatorControllerActionDTO(item));
		}
		for (DecoderController item : source.getDecoderControllers()) {
			this.decoderControllers.add(new DecoderControllerDTO(item));
		}
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getSimulatorUuid() {
		return simulatorUuid;
	}

	public void setSimulatorUuid(UUID simulatorUuid) {
		this.simulatorUuid = simulatorUuid;
	}

	public List<VehicleDTO> getTrain() {
		return train;
	}

	public void setTrain(List<VehicleDTO> train) {
		this.train = train;
	}

	public List<VehicleDTO> getLocomotives() {
		return locomotives;
	}

	public void setLocomotives(List<VehicleDTO> locomotives) {
		this.locomotives = locomotives;
	}

	public List<VehicleDTO> getTrails() {
		return trails;
	}

	public void setTrails(List<VehicleDTO> trails) {
		this.trails = trails;
	}

	public Direction getDirection() {
		return direction;
	}

	public void setDirection(Direction direction) {
		this.direction = direction;
	}

	public SpeedLevelDTO getCurrentSpeedLevel() {
		return currentSpeedLevel;
	}

	public void setCurrentSpeedLevel(SpeedLevelDTO currentSpeedLevel) {
		this.currentSpeedLevel = currentSpeedLevel;
	}

	public List<SpeedLevelDTO> getSpeedLevels() {
		return speedLevels;
	}

	public void setSpeedLevels(List<SpeedLevelDTO> speedLevels) {
		this.speedLevels = speedLevels;
	}

	public List<DecoderControllerDTO> getDecoderControllers() {
		return decoderControllers;
	}

	public void setDecoderControllers(List<DecoderControllerDTO> decoderControllers) {
		this.decoderControllers = decoderControllers;
	}

	public List<SimulatorControllerActionDTO> getActions() {
		return actions;
	}

	public void setActions(List<SimulatorControllerActionDTO> actions) {
		this.actions = actions;
	}

	public int getSoundLevel() {
		return soundLevel;
	}

	public void setSoundLevel(int soundLevel) {
		this.soundLevel = soundLevel;
	}

	public boolean isSoundMuted() {
		return soundMuted;
	}

	public void setSoundMuted(boolean soundMuted) {
		this.soundMuted = soundMuted;
	}

}
