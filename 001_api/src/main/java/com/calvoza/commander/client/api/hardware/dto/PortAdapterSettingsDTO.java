/*
 * Carries a port adapter's type and its option values. Each option is converted into an
 * OptionValueDTO.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.OptionValue;
import com.calvoza.dcc.core.PortAdapterSettings;
import com.calvoza.dcc.core.PortAdapterType;

import java.util.ArrayList;
import java.util.List;

public class PortAdapterSettingsDTO {
	private PortAdapterType type;
	/**
	 * Starts empty so that the no-argument constructor also gives a usable list.
	 */
	private List<OptionValueDTO> options = new ArrayList<OptionValueDTO>();

	public PortAdapterSettingsDTO() {
	}
	public PortAdapterSettingsDTO(PortAdapterSettings source) {
		this.type = source.getType();
		
		// The source's option list must not be null. Order is preserved, and an empty list yields
		// no options.
		for(OptionValue item: source.getOptions()) {
			this.options.add(new OptionValueDTO(item));
		}
	}
	public PortAdapterType getType() {
		return type;
	}
	public void setType(PortAdapterType type) {
		this.type = type;
	}
	public List<OptionValueDTO> getOptions() {
		return options;
	}
	public void setOptions(List<OptionValueDTO> options) {
		// Replaces the list outright. Null is accepted and will then be returned by getOptions.
		this.options = options;
	}


}
