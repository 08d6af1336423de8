/*
 * Holds the variables of a programmer scan context. Each one is converted into a
 * ProgrammerScanContextVariableDTO, in the source's order.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.ProgrammerScanContext;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerScanContextVariable;

import java.util.ArrayList;
import java.util.List;

public class ProgrammerScanContextDTO {
	/**
	 * Starts as an empty list, so a source without variables, or the no-argument constructor,
	 * still yields a list.
	 */
	private List<ProgrammerScanContextVariableDTO> variables = new ArrayList<>();

	public ProgrammerScanContextDTO() {
	}

	public ProgrammerScanContextDTO(ProgrammerScanContext source) {
		// The source's variable collection must not be null. Duplicates are copied as they appear.
		for(ProgrammerScanContextVariable v : source.getVariables()) {
			variables.add(new ProgrammerScanContextVariableDTO(v));
		}
	}

	public List<ProgrammerScanContextVariableDTO> getVariables() {
		return variables;
	}

	public void setVariables(List<ProgrammerScanContextVariableDTO> variables) {
		this.variables = variables;
	}
	
}
