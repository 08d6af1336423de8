/*
 * Wraps one terminal as a GUI_TERMINAL_DELETED event, copying its state, frames included, into a
 * TerminalDTO when the event is constructed.
 */
package com.calvoza.commander.client.api.gui.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.gui.Terminal;

public class TerminalDeletedEventDTO
extends AbstractEventDTO
{
	private TerminalDTO data = null;

	public TerminalDeletedEventDTO(Terminal terminal)
	{
		super(EventKey.GUI_TERMINAL_DELETED);
		this.data = new TerminalDTO(terminal);
	}

	public TerminalDTO getData() {
		return data;
	}
}
