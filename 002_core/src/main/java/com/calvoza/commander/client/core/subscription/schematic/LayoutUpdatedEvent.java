package com.calvoza.commander.client.core.subscription.schematic;

import org.springframework.context.ApplicationEvent;

/**
 * The Class LayoutUpdatedEvent.
 */
public class LayoutUpdatedEvent extends ApplicationEvent {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -6961189455075582922L;

	/** The layout. */
	private Layout layout;

	/**
	 * Instantiates a new layout updated event.
	 * 
	 * @param source
	 *            the source
	 */
	public LayoutUpdatedEvent(Object source) {
		// The layout stays null here, so listeners must allow getLayout to return null.
		super(source);
	}

	/**
	 * Instantiates a new layout updated event.
	 * 
	 * @param source
	 *            the source
	 * @param layout
	 *            the layout
	 */
	public LayoutUpdatedEvent(Object source, Layout layout) {
		// Carries the updated layout alongside the publishing source.
		super(source);
		this.layout = layout;
	}

	/**
	 * Gets the layout.
	 * 
	 * @return the layout
	 */
	public Layout getLayout() {
		return layout;
	}

}
