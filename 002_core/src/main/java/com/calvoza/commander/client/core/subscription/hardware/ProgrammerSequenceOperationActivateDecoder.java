/*
 * Sequence step that has the sequence allocate a decoder controller for its address and records
 * the outcome in its state.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.ProgrammerException;
import com.calvoza.dcc.core.StandardConfigurationVariable;
import com.calvoza.dcc.core.TrackDriver;

public class ProgrammerSequenceOperationActivateDecoder extends ProgrammerSequenceOperation {

	public ProgrammerSequenceOperationActivateDecoder() {
		// Tagged with the primary-address CV, although execute does not read it.
		super(ProgrammerSequenceOperationType.ACTIVATE_DECODER, StandardConfigurationVariable.PRIMARY_ADDRESS.identifier());
	}

	/**
	 * An exception from activateDecoder propagates and leaves the state at RUNNING.
	 */
	@Override
	public void execute(ProgrammerSequence sequence, TrackDriver trackDriver, Address address) throws ProgrammerException {
		setState(ProgrammerSequenceOperationState.RUNNING);
		if (sequence.activateDecoder(address)) {
			setState(ProgrammerSequenceOperationState.SUCCESS);
		}
		else {
			setState(ProgrammerSequenceOperationState.FAILED);
		}
	}
}
