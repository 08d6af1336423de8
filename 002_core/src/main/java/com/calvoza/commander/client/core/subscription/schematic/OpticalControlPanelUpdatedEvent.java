package com.calvoza.commander.client.core.subscription.schematic;

import org.springframework.context.ApplicationEvent;

/**
 * The Class OpticalControlPanelUpdatedEvent.
 */
public class OpticalControlPanelUpdatedEvent extends ApplicationEvent {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 8727393371140807276L;

	/** The panel. */
	private OpticalControlPanel panel;

	/**
	 * Instantiates a new optical control panel updated event.
	 * 
	 * @param source
	 *            the source
	 */
	public OpticalControlPanelUpdatedEvent(Object source) {
		// The panel stays null here, so getPanel returns null for events built this way.
		super(source);
	}

	/**
	 * Instantiates a new optical control panel updated event.
	 * 
	 * @param source
	 *            the source
	 * @param panel
	 *            the panel
	 */
	public OpticalControlPanelUpdatedEvent(Object source, OpticalControlPanel panel) {
		// OpticalControlPanel passes itself as both the source and the panel.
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
