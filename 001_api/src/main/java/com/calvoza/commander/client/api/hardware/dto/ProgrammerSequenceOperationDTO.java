/*
 * Copies one operation of a programmer sequence, with its type, state and variable identification,
 * into plain fields. The value is not read from the operation; the sequence DTO sets it afterwards
 * through setValue.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequenceOperation;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequenceOperationState;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequenceOperationType;

import java.util.UUID;

public class ProgrammerSequenceOperationDTO {

	private UUID uuid;

	/* Operation properties */
	private ProgrammerSequenceOperationType type;
	/**
	 * Copied as it stands when the DTO is built and not refreshed later.
	 */
	private ProgrammerSequenceOperationState state;
	/**
	 * Null when the operation has no variable; otherwise it is a new identification DTO built from
	 * that variable.
	 */
	private ConfigurationVariableIdentificationDTO variable;
	/**
	 * The value the sequence holds for the variable: the one to write, or the one read.
	 */
	private Integer value;

	/* Constructors */
	public ProgrammerSequenceOperationDTO(ProgrammerSequenceOperation operation) {
		super();

		// Only the UUID, type, state and variable are copied here, so value stays null until
		// setValue is called.
		this.uuid = operation.getUuid();
		this.type = operation.getType();
		this.state = operation.getState();

		this.variable = null;
		if (operation.getVariable() != null) {
			this.variable = new ConfigurationVariableIdentificationDTO(operation.getVariable());
		}

	}

	/**
	 * Leaves every field null, ready to be filled through the setters.
	 */
	public ProgrammerSequenceOperationDTO() {
		super();
	}

	public UUID getUuid() {
		return this.uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public ProgrammerSequenceOperationType getType() {
		return this.type;
	}

	public void setType(ProgrammerSequenceOperationType type) {
		this.type = type;
	}

	public ProgrammerSequenceOperationState getState() {
		return this.state;
	}

	public void setState(ProgrammerSequenceOperationState state) {
		this.state = state;
	}

	public ConfigurationVariableIdentificationDTO getVariable() {
		return this.variable;
	}

	public void setVariable(ConfigurationVariableIdentificationDTO variable) {
		this.variable = variable;
	}

	public Integer getValue() {
		return this.value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

}
