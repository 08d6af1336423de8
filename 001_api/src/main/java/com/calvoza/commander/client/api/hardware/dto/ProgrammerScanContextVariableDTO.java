/*
 * Copies one scan-context variable: its identification, a validity flag and its value.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.ProgrammerScanContextVariable;

public class ProgrammerScanContextVariableDTO {
	private ConfigurationVariableIdentificationDTO identification;
	private boolean valid;
	/**
	 * The value is an Integer wrapper, so it can be null. That is kept separate from the valid
	 * flag, which is copied as reported.
	 */
	private Integer value;
	
	public ProgrammerScanContextVariableDTO() {
	}
	
	public ProgrammerScanContextVariableDTO(ProgrammerScanContextVariable source) {
		// The identification is wrapped without a null check, so the source must supply one.
		this.identification = new ConfigurationVariableIdentificationDTO(source.getIdentification());
		this.valid = source.isValid();
		// The value is copied as returned, with no check against the valid flag.
		this.value = source.getValue();
	}

	public ConfigurationVariableIdentificationDTO getIdentification() {
		return identification;
	}

	public void setIdentification(ConfigurationVariableIdentificationDTO identification) {
		this.identification = identification;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

}
