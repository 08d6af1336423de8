/*
 * Describes a port adapter by type and designation. Its settings, if any, are converted into a
 * PortAdapterSettingsDTO.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.PortAdapter;
import com.calvoza.dcc.core.PortAdapterType;

public class PortAdapterDTO {
	private PortAdapterType type;
	private String designation;
	private PortAdapterSettingsDTO settings;

	public PortAdapterDTO() {
	}
	
	public PortAdapterDTO(PortAdapter source) {
		this.type = source.getType();
		this.designation = source.getDesignation();
		// The null check keeps an adapter without settings from failing. The settings field stays
		// null in that case.
		this.settings = (source.getSettings() != null) ? new PortAdapterSettingsDTO(source.getSettings()) : null; 
	}

	public PortAdapterType getType() {
		return type;
	}

	public void setType(PortAdapterType type) {
		this.type = type;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public PortAdapterSettingsDTO getSettings() {
		return settings;
	}

	public void setSettings(PortAdapterSettingsDTO settings) {
		this.settings = settings;
	}


}
