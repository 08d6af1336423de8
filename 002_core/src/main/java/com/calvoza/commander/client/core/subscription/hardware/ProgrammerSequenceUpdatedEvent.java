/*
 * Spring event that ProgrammerSequence publishes when it starts, when each operation begins and
 * when it finishes, carrying the sequence as payload.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class ProgrammerSequenceUpdatedEvent extends ApplicationEvent {

	private static final long serialVersionUID = 4769932288596670237L;

	private ProgrammerSequence programmerSequence;

	/**
	 * Leaves the sequence null.
	 */
	public ProgrammerSequenceUpdatedEvent(Object source) {
		super(source);
	}

	public ProgrammerSequenceUpdatedEvent(Object source, ProgrammerSequence programmerSequence) {
		super(source);
		this.programmerSequence = programmerSequence;
	}

	public ProgrammerSequence getProgrammerSequence() {
		return programmerSequence;
	}
}
