/*
 * Exposes GET /gui/localhost, which registers a terminal under the caller-supplied UUID only when
 * the request comes from a loopback address, and returns it as a TerminalDTO. Each call joins an
 * existing transaction or starts a new one.
 */
package com.calvoza.commander.client.api.gui;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.gui.dto.TerminalDTO;
import com.calvoza.commander.client.core.subscription.gui.GuiService;
import com.calvoza.commander.client.core.subscription.gui.Terminal;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletRequest;

import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/gui")
@Transactional(propagation = Propagation.REQUIRED)
public class LocalhostController
{
	@Resource
	private GuiService guiService;
	
	@GetMapping("/localhost")
	public TerminalDTO registerLocalhost(HttpServletRequest request, @RequestParam(name = "uuid") UUID uuid)
	throws InvalidParameterException
	{
		String ipAddr = request.getRemoteAddr();
		
		// Only these two literal strings pass, the IPv4 loopback and the full-form IPv6 loopback;
		// any other remote address, such as a different notation, gets InvalidParameterException.
		if (!ipAddr.equals("127.0.0.1") && !ipAddr.equals("0:0:0:0:0:0:0:1"))
			throw new InvalidParameterException();
		
		Terminal terminal = guiService.registerLocalTerminal(uuid);
		
		// A null result from registerLocalTerminal raises the same exception as a non-local
		// caller, so a client cannot tell the two failures apart.
		if (terminal == null)
			throw new InvalidParameterException();
		
		return new TerminalDTO(terminal);
	}
}
