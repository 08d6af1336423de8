/*
 * Carries a terminal's UUID, designation, type, grant and dashboard frames, each frame converted
 * to a DashboardFrameDTO. It is built either empty for deserialization or by copying from a
 * Terminal, and each terminal event DTO wraps one of these or a list of them.
 */
package com.calvoza.commander.client.api.gui.dto;

import com.calvoza.commander.client.core.subscription.gui.DashboardFrame;
import com.calvoza.commander.client.core.subscription.gui.Terminal;
import com.calvoza.commander.client.core.subscription.gui.TerminalGrant;
import com.calvoza.commander.client.core.subscription.gui.TerminalType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class TerminalDTO
{
	private UUID uuid;
	private String designation;
	private TerminalType type;
	private TerminalGrant grant;
	/**
	 * Starts as an empty list, so an instance from the empty constructor returns a non-null
	 * collection until setFrames replaces it, possibly with null.
	 */
	private Collection<DashboardFrameDTO> frames = new ArrayList<>();

	public TerminalDTO()
	{
		//Noop
	}
	
	public TerminalDTO(Terminal source)
	{
		uuid = source.getUuid();
		designation = source.getDesignation();
		type = source.getType();
		grant = source.getGrant();
		
		// Converts frames in the source's iteration order; a terminal with no frames yields an
		// empty list.
		for (DashboardFrame frame : source.getFrames())
			frames.add(new DashboardFrameDTO(frame));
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

	public TerminalType getType() {
		return type;
	}

	public void setType(TerminalType type) {
		this.type = type;
	}

	public TerminalGrant getGrant() {
		return grant;
	}

	public void setGrant(TerminalGrant grant) {
		this.grant = grant;
	}

	public Collection<DashboardFrameDTO> getFrames() {
		return frames;
	}

	public void setFrames(Collection<DashboardFrameDTO> frames) {
		this.frames = frames;
	}
}
