/*
 * Declares a transactional REST controller under /gui with ApplicationConfiguration and GuiService
 * injected, but it maps no handler methods, so it adds no endpoints.
 */
package com.calvoza.commander.client.api.gui;

import com.calvoza.commander.client.api.ApplicationConfiguration;
import com.calvoza.commander.client.core.subscription.gui.GuiService;

import jakarta.annotation.Resource;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/gui")
@Transactional(propagation = Propagation.REQUIRED)
public class TerminalRestrictedController
{
	@Resource
	private ApplicationConfiguration settings;
	
	@Resource
	private GuiService guiService;
}
