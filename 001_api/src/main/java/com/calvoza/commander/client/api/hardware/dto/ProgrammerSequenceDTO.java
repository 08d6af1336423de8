/*
 * Copies a programmer sequence into plain fields and nested operation DTOs so it can be carried as
 * event data. The sequence constructor reads the vehicle, state, operation counters, current
 * operation, every operation with its variable value, and the two durations in one pass. The
 * no-argument constructor and the setters build or adjust an instance field by field instead. The
 * two event classes beside it wrap one of these as their data.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequence;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequenceOperation;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequenceState;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ProgrammerSequenceDTO {

	private UUID uuid;
	/* Vehicle */
	private UUID vehiculeUuid;

	/* Sequence state */
	private ProgrammerSequenceState state;

	/* Operations */
	private int operationCount;
	/**
	 * Copied straight from the sequence, with no check against operationCount or the size of
	 * operations.
	 */
	private int currentOperationIndex;
	/**
	 * A separate object from the matching entry in operations, built without setValue, so its
	 * value stays null even when the list entry has one.
	 */
	private ProgrammerSequenceOperationDTO currentOperation;
	private List<ProgrammerSequenceOperationDTO> operations;

	private int estimatedDurationSeconds;
	private int remainingDurationSeconds;

	public ProgrammerSequenceDTO(ProgrammerSequence sequence) {
		super();

		// Created before the loop so the constructor's adds always have a list to go into, even
		// when the sequence has no operations.
		this.operations = new ArrayList<>();
		this.uuid = sequence.getUuid();

		// Stays null when the sequence has no vehicle; otherwise it holds only the vehicle's UUID,
		// not the vehicle itself.
		this.vehiculeUuid = null;
		if (sequence.getVehicle() != null) {
			this.vehiculeUuid = sequence.getVehicle().getUuid();
		}

		this.state = sequence.getState();
		this.currentOperationIndex = sequence.getCurrentOperationIndex();
		this.operationCount = sequence.getOperationCount();
		// Null when the sequence reports no current operation, for example before any operation
		// has started or after the last one.
		this.currentOperation = null;
		if (sequence.getCurrentOperation() != null) {
			this.currentOperation = new ProgrammerSequenceOperationDTO(sequence.getCurrentOperation());
		}

		// One DTO per operation, in the order getOperations iterates them, with the value the
		// sequence holds for its variable.
		for (ProgrammerSequenceOperation operation : sequence.getOperations()) {
			ProgrammerSequenceOperationDTO item = new ProgrammerSequenceOperationDTO(operation);
			// The value is looked up by the operation's variable, so two operations on the same
			// variable get the same value.
			item.setValue(sequence.getVariableValue(operation.getVariable()));
			this.operations.add(item);
		}

		// Both durations are whole seconds copied at construction and do not change as the
		// sequence runs on.
		this.estimatedDurationSeconds = sequence.getEstimatedDurationSeconds();
		this.remainingDurationSeconds = sequence.getRemainingDurationSeconds();
	}

	/**
	 * Leaves the UUIDs, state and current operation null and the counters zero; only operations
	 * starts as an empty list.
	 */
	public ProgrammerSequenceDTO() {
		super();
		this.operations = new ArrayList<>();
	}

	public UUID getUuid() {
		return this.uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public ProgrammerSequenceState getState() {
		return this.state;
	}

	public void setState(ProgrammerSequenceState state) {
		this.state = state;
	}

	public int getOperationCount() {
		return this.operationCount;
	}

	public void setOperationCount(int operationCount) {
		this.operationCount = operationCount;
	}

	public int getCurrentOperationIndex() {
		return this.currentOperationIndex;
	}

	public void setCurrentOperationIndex(int currentOperationIndex) {
		this.currentOperationIndex = currentOperationIndex;
	}

	public ProgrammerSequenceOperationDTO getCurrentOperation() {
		return this.currentOperation;
	}

	public void setCurrentOperation(ProgrammerSequenceOperationDTO currentOperation) {
		this.currentOperation = currentOperation;
	}

	/**
	 * Returns the list held by this object, so a caller's changes to it show up in this DTO.
	 */
	public List<ProgrammerSequenceOperationDTO> getOperations() {
		return this.operations;
	}

	/**
	 * Stores the given reference as is; a null here makes getOperations return null.
	 */
	public void setOperations(List<ProgrammerSequenceOperationDTO> operations) {
		this.operations = operations;
	}

	public int getEstimatedDurationSeconds() {
		return this.estimatedDurationSeconds;
	}

	public void setEstimatedDurationSeconds(int estimatedDurationSeconds) {
		this.estimatedDurationSeconds = estimatedDurationSeconds;
	}

	public int getRemainingDurationSeconds() {
		return this.remainingDurationSeconds;
	}

	public void setRemainingDurationSeconds(int remainingDurationSeconds) {
		this.remainingDurationSeconds = remainingDurationSeconds;
	}

	public UUID getVehiculeUuid() {
		return this.vehiculeUuid;
	}

	public void setVehiculeUuid(UUID vehiculeUuid) {
		this.vehiculeUuid = vehiculeUuid;
	}

}
