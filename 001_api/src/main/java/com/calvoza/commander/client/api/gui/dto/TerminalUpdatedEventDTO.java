/*
 * Wraps one terminal as a GUI_TERMINAL_UPDATED event, copying its current state, frames included,
 * into a TerminalDTO when the event is constructed.
 */
package com.calvoza.commander.client.api.gui.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.gui.Terminal;

public class TerminalUpdatedEventDTO
extends AbstractEventDTO
{
	private TerminalDTO data = null;

	public TerminalUpdatedEventDTO(Terminal terminal)
	{
		super(EventKey.GUI_TERMINAL_UPDATED);
		this.data = new TerminalDTO(terminal);
	}

	public TerminalDTO getData() {
		return data;
	}
}
