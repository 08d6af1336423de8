/*
 * Spring application event that carries a ProgrammerSequence which has been deleted, for listeners
 * in the application context.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class ProgrammerSequenceDeletedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 6504719519684964673L;

	private ProgrammerSequence programmerSequence;

	/**
	 * Leaves the sequence null, so getProgrammerSequence returns null.
	 */
	public ProgrammerSequenceDeletedEvent(Object source) {
		super(source);
	}

	public ProgrammerSequenceDeletedEvent(Object source, ProgrammerSequence programmerSequence) {
		super(source);
		this.programmerSequence = programmerSequence;
	}

	public ProgrammerSequence getProgrammerSequence() {
		return programmerSequence;
	}
}
