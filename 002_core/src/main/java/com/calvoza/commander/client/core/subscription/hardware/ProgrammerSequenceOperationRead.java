/*
 * Sequence step that reads one CV through ProgrammerSequence.readVariable, which retries and
 * stores the value, and maps the boolean result onto the step state.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.ProgrammerException;
import com.calvoza.dcc.core.TrackDriver;

public class ProgrammerSequenceOperationRead extends ProgrammerSequenceOperation {

	public ProgrammerSequenceOperationRead(ConfigurationVariableIdentification identification) {
		super(ProgrammerSequenceOperationType.READ, identification);
	}

	/**
	 * An exception from readVariable propagates and leaves the state at RUNNING. An optional CV
	 * that could not be read still ends as SUCCESS.
	 */
	@Override
	public void execute(ProgrammerSequence sequence, TrackDriver trackDriver, Address address) throws ProgrammerException {
		setState(ProgrammerSequenceOperationState.RUNNING);
		if (sequence.readVariable(getVariable())) {
			setState(ProgrammerSequenceOperationState.SUCCESS);
		}
		else {
			setState(ProgrammerSequenceOperationState.FAILED);
		}
	}
}
