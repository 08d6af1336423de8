package com.calvoza.commander.client.core.subscription.schematic;

import org.springframework.context.ApplicationEvent;

/**
 * The Class OpticalControlPanelAddedEvent.
 */
public class OpticalControlPanelAddedEvent extends ApplicationEvent {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 5292413745248513000L;

	/** The panel. */
	private OpticalControlPanel panel;

	/**
	 * Instantiates a new optical control panel added event.
	 * 
	 * @param source
	 *            the source
	 */
	public OpticalControlPanelAddedEvent(Object source) {
		// The panel stays null here, so getPanel returns null for events built this way.
		super(source);
	}

	/**
	 * Instantiates a new optical control panel added event.
	 * 
	 * @param source
	 *            the source
	 * @param panel
	 *            the panel
	 */
	public OpticalControlPanelAddedEvent(Object source, OpticalControlPanel panel) {
		// Carries the added panel alongside the publishing source.
		super(source);
		this.panel = panel;
	}

	/**
	 * Gets the panel.
	 * 
	 * @return the panel
	 */
	public OpticalControlPanel getPanel() {
		return panel;
	}

}
