/*
 * Spring application event that carries a ProgrammerSequence which has been added, for listeners
 * in the application context.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class ProgrammerSequenceAddedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1338785717116400364L;

	private ProgrammerSequence programmerSequence;

	/**
	 * Leaves the sequence null, so getProgrammerSequence returns null.
	 */
	public ProgrammerSequenceAddedEvent(Object source) {
		super(source);
	}

	public ProgrammerSequenceAddedEvent(Object source, ProgrammerSequence programmerSequence) {
		super(source);
		this.programmerSequence = programmerSequence;
	}

	public ProgrammerSequence getProgrammerSequence() {
		return programmerSequence;
	}
}
