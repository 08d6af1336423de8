package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequence;

/**
 * Event built under the sequence-updated key. Data is a fresh conversion of the sequence and is
 * never null afterwards.
 */
public class ProgrammerSequenceUpdatedEventDTO extends AbstractEventDTO {

	private ProgrammerSequenceDTO data;

	public ProgrammerSequenceUpdatedEventDTO(ProgrammerSequence sequence) {
		super(EventKey.HARDWARE_PROGRAMMER_SEQUENCE_UPDATED);
		this.data = null;

		this.data = new ProgrammerSequenceDTO(sequence);
	}

	public ProgrammerSequenceDTO getData() {
		return this.data;
	}

}
