/*
 * Base of every sequence step. It holds a random id, the step's kind, a status that starts PENDING
 * and an optional CV. ProgrammerSequence.execute calls execute on each step and reads getState
 * afterwards, treating anything but SUCCESS as a failure.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.ProgrammerException;
import com.calvoza.dcc.core.TrackDriver;

import java.util.UUID;

public abstract class ProgrammerSequenceOperation {

	private UUID uuid = UUID.randomUUID();

	private ProgrammerSequenceOperationType type;

	private ProgrammerSequenceOperationState state = ProgrammerSequenceOperationState.PENDING;

	/**
	 * Null for delays; the other steps set it.
	 */
	private ConfigurationVariableIdentification variable;

	protected ProgrammerSequenceOperation(ProgrammerSequenceOperationType type, ConfigurationVariableIdentification variable) {
		this.type = type;
		this.variable = variable;
	}

	public UUID getUuid() {
		return uuid;
	}

	public ProgrammerSequenceOperationType getType() {
		return type;
	}

	public ProgrammerSequenceOperationState getState() {
		return state;
	}

	/**
	 * Assigns only when the value changes; nothing else is notified.
	 */
	protected void setState(ProgrammerSequenceOperationState value) {
		if (state != value) {
			this.state = value;
		}
	}

	public ConfigurationVariableIdentification getVariable() {
		return variable;
	}

	/**
	 * An implementation must leave the state at SUCCESS, or the sequence stops unless it ignores
	 * errors.
	 */
	public abstract void execute(ProgrammerSequence sequence, TrackDriver trackDriver, Address address) throws ProgrammerException;

}
