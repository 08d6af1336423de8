/*
 * Sequence step that only sleeps for a fixed number of milliseconds, which lets a sequence pause
 * between programming steps.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.ProgrammerException;
import com.calvoza.dcc.core.TrackDriver;

public class ProgrammerSequenceOperationDelay extends ProgrammerSequenceOperation {

	private int milliSeconds;

	public ProgrammerSequenceOperationDelay(int milliSeconds) {
		// Carries no CV.
		super(ProgrammerSequenceOperationType.DELAY, null);
		this.milliSeconds = milliSeconds;
	}

	/**
	 * An interrupt marks the step FAILED, which stops the sequence unless errors are ignored.
	 */
	@Override
	public void execute(ProgrammerSequence sequence, TrackDriver trackDriver, Address address) throws ProgrammerException {
		setState(ProgrammerSequenceOperationState.RUNNING);
		try {
			Thread.sleep(milliSeconds);
			setState(ProgrammerSequenceOperationState.SUCCESS);
		}
		catch (InterruptedException e) {
			setState(ProgrammerSequenceOperationState.FAILED);
		}
	}
}
