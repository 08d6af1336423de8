/*
 * Event carrying a full update manager snapshot under the update-manager load key.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.UpdateManager;

public class UpdateManagerLoadEventDTO extends AbstractEventDTO {

	private UpdateManagerDTO data;

	/**
	 * The snapshot is taken when this constructor runs.
	 */
	public UpdateManagerLoadEventDTO(UpdateManager updateManager) {
		super(EventKey.HARDWARE_UPDATE_MANAGER_LOAD);

		this.data = null;

		this.data = new UpdateManagerDTO(updateManager);
	}

	public UpdateManagerDTO getData() {
		return this.data;
	}

}
