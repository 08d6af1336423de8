/*
 * Copies a firmware update adapter into a flat transfer object holding its identity, state,
 * progress and pending update details. The second constructor does the copying. The no-argument
 * constructor and setters let the object be filled field by field instead.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.FirmwareUpdateAdapter;
import com.calvoza.dcc.core.FirmwareUpdateAdapterState;

import java.util.UUID;

public class FirmwareUpdateAdapterDTO {
	
	private UUID uuid;
	private String designation;
	private FirmwareUpdateAdapterState state;
	/**
	 * Defaults to 0 so that an object built with the no-argument constructor reports no progress
	 * rather than an unset value.
	 */
	private int operationProgress = 0;
	private FirmwareInformationDTO updateVersion;
	private String updateReleaseNote;

	public FirmwareUpdateAdapterDTO() {
	}

	/**
	 * The source must not be null. Every field is read from it directly.
	 */
	public FirmwareUpdateAdapterDTO(FirmwareUpdateAdapter source) {
		this.uuid = source.getUuid();
		this.designation = source.getDesignation();
		this.state = source.getState();
		this.operationProgress = source.getOperationProgress();
		
		// Converted only when the source has an update version. Otherwise the field stays null
		// instead of wrapping a missing value.
		this.updateVersion = (source.getUpdateVersion() != null) ? new FirmwareInformationDTO(source.getUpdateVersion()) : null;
		this.updateReleaseNote = source.getUpdateReleaseNote();
	}

	public FirmwareUpdateAdapterState getState() {
		return state;
	}

	public void setState(FirmwareUpdateAdapterState state) {
		this.state = state;
	}

	public String getUpdateReleaseNote() {
		return updateReleaseNote;
	}

	public void setUpdateReleaseNote(String updateReleaseNote) {
		this.updateReleaseNote = updateReleaseNote;
	}

	public FirmwareInformationDTO getUpdateVersion() {
		return updateVersion;
	}

	public void setUpdateVersion(FirmwareInformationDTO updateVersion) {
		this.updateVersion = updateVersion;
	}

	public int getOperationProgress() {
		return operationProgress;
	}

	public void setOperationProgress(int operationProgress) {
		this.operationProgress = operationProgress;
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}


}
