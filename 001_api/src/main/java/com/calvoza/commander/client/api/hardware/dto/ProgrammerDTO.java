/*
 * Flattens a programmer into a transfer object holding its UUID, programmer state, scan state,
 * scan context, scan result and current sequence. The source constructor converts each optional
 * nested part only when it is present and leaves it null otherwise. The setters allow the same
 * fields to be filled in separately.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.Programmer;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequence;
import com.calvoza.commander.client.core.subscription.hardware.ScanState;
import com.calvoza.dcc.core.DecoderIdentification;
import com.calvoza.dcc.core.ProgrammerState;

import java.util.UUID;

public class ProgrammerDTO {
	
	private UUID uuid;
	private ProgrammerState programmerState;
	private ScanState scanState;
	private DecoderIdentificationDTO decoderIdentification;
	private ProgrammerScanContextDTO scanContext;
	private ProgrammerSequenceDTO currentSequence;

	public ProgrammerDTO() {
		
	}

	public ProgrammerDTO(Programmer source) {
		// Calls Object's constructor, since this class declares no parent.
		super();
		this.uuid = source.getUuid();
		this.programmerState = source.getProgrammerState();
		this.scanState = source.getScanState();
		
		// The scan context is optional. Without the check, a programmer that has no context would
		// fail during conversion.
		this.scanContext = (source.getScanContext() != null) ? new ProgrammerScanContextDTO(source.getScanContext()) : null;
		
		// The decoder identification comes from the source's scan result. It is read once into a
		// local so the getter is not called twice.
		DecoderIdentification identification = source.getScanResult();
		this.decoderIdentification = (identification != null) ? new DecoderIdentificationDTO(identification) : null;
		
		ProgrammerSequence sequence = source.getCurrentSequence();

		// With no current sequence, the field is never assigned and keeps its default null, which
		// gives the same result as the ternaries above.
		if(sequence != null) {
			this.currentSequence = new ProgrammerSequenceDTO(sequence);
		}
	}
	
	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public ScanState getScanState() {
		return scanState;
	}

	public void setScanState(ScanState state) {
		this.scanState = state;
	}

	public DecoderIdentificationDTO getDecoderIdentification() {
		return decoderIdentification;
	}

	public void setDecoderIdentification(DecoderIdentificationDTO decoderIdentification) {
		this.decoderIdentification = decoderIdentification;
	}

	public ProgrammerState getProgrammerState() {
		return programmerState;
	}

	public void setProgrammerState(ProgrammerState programmerState) {
		this.programmerState = programmerState;
	}

	public ProgrammerSequenceDTO getCurrentSequence() {
		return currentSequence;
	}

	public void setCurrentSequence(ProgrammerSequenceDTO currentSequence) {
		this.currentSequence = currentSequence;
	}

	public ProgrammerScanContextDTO getScanContext() {
		return scanContext;
	}

	public void setScanContext(ProgrammerScanContextDTO scanContext) {
		this.scanContext = scanContext;
	}



}
