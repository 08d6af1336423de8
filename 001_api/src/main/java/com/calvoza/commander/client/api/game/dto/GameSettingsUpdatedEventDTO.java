/*
 * Wraps a settings snapshot as a GAME_SETTINGS_UPDATED event, copying the given GameSettings into
 * a GameSettingsDTO at creation; it differs from the load event only in its key.
 */
package com.calvoza.commander.client.api.game.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.game.GameSettings;

public class GameSettingsUpdatedEventDTO
extends AbstractEventDTO
{
	private GameSettingsDTO data;

	public GameSettingsUpdatedEventDTO(GameSettings gameSettings)
	{
		super(EventKey.GAME_SETTINGS_UPDATED);
		data = new GameSettingsDTO(gameSettings);
	}

	public GameSettingsDTO getData() {
		return data;
	}
}
