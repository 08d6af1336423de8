/*
 * Wraps a programmer sequence in an event payload tagged with the sequence-added key, converting
 * it once into a ProgrammerSequenceDTO.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequence;

public class ProgrammerSequenceAddedEventDTO extends AbstractEventDTO {
	private ProgrammerSequenceDTO data = null;

	public ProgrammerSequenceAddedEventDTO(ProgrammerSequence source) {
		super(EventKey.HARDWARE_PROGRAMMER_SEQUENCE_ADDED);
		// The source is converted here, and getData returns that same object on every call.
		this.data = new ProgrammerSequenceDTO(source);
	}

	public ProgrammerSequenceDTO getData() {
		return data;
	}
	
}
