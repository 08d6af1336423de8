/*
 * Builds a GUI_TERMINAL_LOAD event whose payload is a list of TerminalDTOs, one per given
 * terminal, in the collection's iteration order.
 */
package com.calvoza.commander.client.api.gui.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.gui.Terminal;

import java.util.ArrayList;
import java.util.Collection;

public class TerminalLoadEventDTO
extends AbstractEventDTO
{
	private Collection<TerminalDTO> data = new ArrayList<>();

	public TerminalLoadEventDTO(Collection<Terminal> terminals)
	{
		super(EventKey.GUI_TERMINAL_LOAD);
		
		// An empty collection yields an empty payload; a null collection throws
		// NullPointerException here.
		for (Terminal item : terminals)
			data.add(new TerminalDTO(item));
	}

	public Collection<TerminalDTO> getData() {
		return data;
	}
}
