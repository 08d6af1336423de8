/*
 * Wraps a settings snapshot as a GAME_SETTINGS_LOAD event: the constructor hands the key to
 * AbstractEventDTO and converts the given GameSettings into a GameSettingsDTO payload fixed at
 * creation.
 */
package com.calvoza.commander.client.api.game.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.game.GameSettings;

public class GameSettingsLoadEventDTO
extends AbstractEventDTO
{
	private GameSettingsDTO data;

	public GameSettingsLoadEventDTO(GameSettings gameSettings)
	{
		super(EventKey.GAME_SETTINGS_LOAD);
		data = new GameSettingsDTO(gameSettings);
	}

	public GameSettingsDTO getData() {
		return data;
	}
}
