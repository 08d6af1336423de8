/*
 * Wraps one terminal as a GUI_TERMINAL_ADDED event, copying it into a TerminalDTO, frames
 * included, when the event is constructed.
 */
package com.calvoza.commander.client.api.gui.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.gui.Terminal;

public class TerminalAddedEventDTO
extends AbstractEventDTO
{
	private TerminalDTO data = null;

	public TerminalAddedEventDTO(Terminal terminal)
	{
		super(EventKey.GUI_TERMINAL_ADDED);
		this.data = new TerminalDTO(terminal);
	}

	public TerminalDTO getData() {
		return data;
	}
}
