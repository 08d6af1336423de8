/*
 * Sequence step that writes one CV's stored value through ProgrammerSequence.writeVariable and
 * turns the boolean result into SUCCESS or FAILED.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.ProgrammerException;
import com.calvoza.dcc.core.TrackDriver;

public class ProgrammerSequenceOperationWrite extends ProgrammerSequenceOperation {

	public ProgrammerSequenceOperationWrite(ConfigurationVariableIdentification identification) {
		super(ProgrammerSequenceOperationType.WRITE, identification);
	}

	/**
	 * The value sent is whatever the sequence's values map holds, from the pending settings or
	 * from an earlier read of the same CV.
	 */
	@Override
	public void execute(ProgrammerSequence sequence, TrackDriver trackDriver, Address address) throws ProgrammerException {
		setState(ProgrammerSequenceOperationState.RUNNING);
		if (sequence.writeVariable(getVariable())) {
			setState(ProgrammerSequenceOperationState.SUCCESS);
		}
		else {
			setState(ProgrammerSequenceOperationState.FAILED);
		}
	}
}
