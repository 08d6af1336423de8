/*
 * Copies the update manager's state and its four adapter collections into lists of adapter DTOs.
 * Each list is filled independently from its own getter. As the code shows, the same adapter can
 * appear in more than one list, with a separate DTO in each. The no-argument constructor gives
 * four empty lists for the setters to replace.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.UpdateManager;
import com.calvoza.commander.client.core.subscription.hardware.UpdateManagerState;
import com.calvoza.dcc.core.FirmwareUpdateAdapter;

import java.util.ArrayList;
import java.util.List;

public class UpdateManagerDTO {

	/* Manager state */
	private UpdateManagerState state;

	/* Update adapters */
	private List<FirmwareUpdateAdapterDTO> adapters;
	/**
	 * Filled from getCheckAdapters; like the other three lists, it is a new list of new DTOs, so
	 * later changes to the manager are not reflected here.
	 */
	private List<FirmwareUpdateAdapterDTO> checkAdapters;
	private List<FirmwareUpdateAdapterDTO> pendingAdapters;
	private List<FirmwareUpdateAdapterDTO> updateAdapters;

	public UpdateManagerDTO(UpdateManager updateManager) {
		super();

		// Read before the lists are filled, so if the manager changes in between, the state and
		// the lists can differ.
		this.state = updateManager.getState();

		// All four lists exist before any loop runs, so an empty collection from the manager
		// leaves an empty list, not null.
		this.adapters = new ArrayList<>();
		this.checkAdapters = new ArrayList<>();
		this.pendingAdapters = new ArrayList<>();
		this.updateAdapters = new ArrayList<>();

		// Each loop keeps the order its collection iterates in.
		for (FirmwareUpdateAdapter adapter : updateManager.getAdapters()) {
			this.adapters.add(new FirmwareUpdateAdapterDTO(adapter));
		}

		for (FirmwareUpdateAdapter adapter : updateManager.getCheckAdapters()) {
			this.checkAdapters.add(new FirmwareUpdateAdapterDTO(adapter));
		}

		for (FirmwareUpdateAdapter adapter : updateManager.getPendingAdapters()) {
			this.pendingAdapters.add(new FirmwareUpdateAdapterDTO(adapter));
		}

		for (FirmwareUpdateAdapter adapter : updateManager.getUpdateAdapters()) {
			this.updateAdapters.add(new FirmwareUpdateAdapterDTO(adapter));
		}

	}

	/**
	 * State is left null; only the four lists are created.
	 */
	public UpdateManagerDTO() {
		super();

		this.adapters = new ArrayList<>();
		this.checkAdapters = new ArrayList<>();
		this.pendingAdapters = new ArrayList<>();
		this.updateAdapters = new ArrayList<>();
	}

	public UpdateManagerState getState() {
		return this.state;
	}

	public void setState(UpdateManagerState state) {
		this.state = state;
	}

	public List<FirmwareUpdateAdapterDTO> getAdapters() {
		return this.adapters;
	}

	public void setAdapters(List<FirmwareUpdateAdapterDTO> adapters) {
		this.adapters = adapters;
	}

	public List<FirmwareUpdateAdapterDTO> getCheckAdapters() {
		return this.checkAdapters;
	}

	public void setCheckAdapters(List<FirmwareUpdateAdapterDTO> checkAdapters) {
		this.checkAdapters = checkAdapters;
	}

	public List<FirmwareUpdateAdapterDTO> getPendingAdapters() {
		return this.pendingAdapters;
	}

	public void setPendingAdapters(List<FirmwareUpdateAdapterDTO> pendingAdapters) {
		this.pendingAdapters = pendingAdapters;
	}

	public List<FirmwareUpdateAdapterDTO> getUpdateAdapters() {
		return this.updateAdapters;
	}

	public void setUpdateAdapters(List<FirmwareUpdateAdapterDTO> updateAdapters) {
		this.updateAdapters = updateAdapters;
	}

}
