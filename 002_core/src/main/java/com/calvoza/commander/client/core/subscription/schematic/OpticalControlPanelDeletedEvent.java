package com.calvoza.commander.client.core.subscription.schematic;

import org.springframework.context.ApplicationEvent;

/**
 * The Class OpticalControlPanelDeletedEvent.
 */
public class OpticalControlPanelDeletedEvent extends ApplicationEvent {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 378956687492204868L;

	/** The panel. */
	private OpticalControlPanel panel;

	/**
	 * Instantiates a new optical control panel deleted event.
	 * 
	 * @param source
	 *            the source
	 */
	public OpticalControlPanelDeletedEvent(Object source) {
		// The panel stays null here, so getPanel returns null for events built this way.
		super(source);
	}

	/**
	 * Instantiates a new optical control panel deleted event.
	 * 
	 * @param source
	 *            the source
	 * @param panel
	 *            the panel
	 */
	public OpticalControlPanelDeletedEvent(Object source, OpticalControlPanel panel) {
		// Carries the deleted panel alongside the publishing source.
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
