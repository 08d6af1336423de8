/*
 * Event carrying a full update manager snapshot under the update-manager updated key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.UpdateManager;

public class UpdateManagerUpdatedEventDTO extends AbstractEventDTO {

	private UpdateManagerDTO data;

	/**
	 * The whole manager is copied again, not only what has changed.
	 */
	public UpdateManagerUpdatedEventDTO(UpdateManager updateManager) {
		super(EventKey.HARDWARE_UPDATE_MANAGER_UPDATED);

		this.data = null;

		this.data = new UpdateManagerDTO(updateManager);
	}

	public UpdateManagerDTO getData() {
		return this.data;
	}

}
