/*
 * Event carrying a snapshot of a programmer sequence under the sequence-deleted key, with the same
 * data shape as the updated event.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequence;

public class ProgrammerSequenceDeletedEventDTO extends AbstractEventDTO {

	private ProgrammerSequenceDTO data;

	/**
	 * The snapshot is taken from the sequence as it stands when this constructor runs.
	 */
	public ProgrammerSequenceDeletedEventDTO(ProgrammerSequence sequence) {
		super(EventKey.HARDWARE_PROGRAMMER_SEQUENCE_DELETED);
		this.data = null;

		this.data = new ProgrammerSequenceDTO(sequence);
	}

	public ProgrammerSequenceDTO getData() {
		return this.data;
	}

}
