/*
 * Serves create, update and delete for dashboard frames nested under a terminal at
 * /gui/terminals/{terminalUuid}/frames. Each handler first resolves the terminal through
 * GuiService and rejects an unknown UUID with InvalidParameterException. Update and delete then
 * search only that terminal's own frames, so a frame UUID that belongs to another terminal is
 * rejected as well. The class-level transaction keeps the lookup and the service change inside one
 * transaction.
 */
package com.calvoza.commander.client.api.gui;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.gui.dto.DashboardFrameDTO;
import com.calvoza.commander.client.core.subscription.gui.DashboardFrame;
import com.calvoza.commander.client.core.subscription.gui.GuiService;
import com.calvoza.commander.client.core.subscription.gui.Terminal;

import jakarta.annotation.Resource;

import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/gui")
@Transactional(propagation = Propagation.REQUIRED)
public class TerminalGlobalController
{
	@Resource
	private GuiService guiService;

	@PostMapping("/terminals/{terminalUuid}/frames")
	public DashboardFrameDTO createFrame(@PathVariable("terminalUuid") UUID terminalUuid, @RequestBody DashboardFrameDTO frameDto)
	throws InvalidParameterException
	{
		Terminal terminal = guiService.retrieveTerminal(terminalUuid);
		
		if (terminal == null)
			throw new InvalidParameterException();
		
		// Only these eight values from the request body reach the service: content type, content
		// UUID, designation, position and size.
		DashboardFrame result = guiService.createFrame(terminal, frameDto.getContentType(), frameDto.getContentUuid(), frameDto.getDesignation(), frameDto.getPositionX(), frameDto.getPositionY(), frameDto.getWidth(), frameDto.getHeight());

		return new DashboardFrameDTO(result);
	}

	/**
	 * Resolves the terminal, then the frame within it, before any change; either lookup failing
	 * raises InvalidParameterException.
	 */
	@PutMapping("/terminals/{terminalUuid}/frames/{frameUuid}")
	public DashboardFrameDTO updateFrame(@PathVariable("terminalUuid") UUID terminalUuid, @PathVariable("frameUuid") UUID frameUuid, @RequestBody DashboardFrameDTO frameDto)
	throws InvalidParameterException
	{
		Terminal terminal = guiService.retrieveTerminal(terminalUuid);
		
		if (terminal == null)
			throw new InvalidParameterException();
		
		DashboardFrame frame = null;
		
		// Linear scan in the terminal's frame order; the first UUID match wins, and a terminal
		// with no frames leaves frame null.
		for (DashboardFrame item : terminal.getFrames())
			if (item.getUuid().equals(frameUuid))
			{
				frame = item;
				break;
			}
		
		if (frame == null)
			throw new InvalidParameterException();
		
		// Only position and size are applied; content type, content UUID and designation in the
		// body are ignored on update.
		DashboardFrame result = guiService.updateFrame(frame, frameDto.getPositionX(), frameDto.getPositionY(), frameDto.getWidth(), frameDto.getHeight());

		return new DashboardFrameDTO(result);
	}

	/**
	 * Uses the same terminal-then-frame lookup as updateFrame, so deleting a frame through the
	 * wrong terminal fails with InvalidParameterException.
	 */
	@DeleteMapping("/terminals/{terminalUuid}/frames/{frameUuid}")
	public void deleteFrame(@PathVariable("terminalUuid") UUID terminalUuid, @PathVariable("frameUuid") UUID frameUuid)
	throws InvalidParameterException
	{
		Terminal terminal = guiService.retrieveTerminal(terminalUuid);
		
		if (terminal == null)
			throw new InvalidParameterException();
		
		DashboardFrame frame = null;
		
		for (DashboardFrame item : terminal.getFrames())
			if (item.getUuid().equals(frameUuid))
			{
				frame = item;
				break;
			}
		
		if (frame == null)
			throw new InvalidParameterException();
		
		// The method returns void, so a successful delete sends a response with no body.
		guiService.deleteFrame(frame);
	}
}
