package com.calvoza.commander.client.core.subscription.schematic;

import org.springframework.context.ApplicationEvent;

/**
 * The Class LayoutNotificationEvent.
 */
public class LayoutNotificationEvent extends ApplicationEvent {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -38558727443401650L;

	/** The layout. */
	private Layout layout;

	/**
	 * The type's level says whether this notification is informational or an error.
	 */
	private LayoutNotificationType type;

	/**
	 * Free-form detail for the notification; it may be null.
	 */
	private String value;

	/**
	 * Instantiates a new layout notification event.
	 * 
	 * @param source
	 *            the source
	 */
	public LayoutNotificationEvent(Object source) {
		// Only the source is set, so getLayout, getType and getValue return null on events built
		// this way.
		super(source);
	}

	/**
	 * Instantiates a new layout notification event.
	 * 
	 * @param source
	 *            the source
	 * @param layout
	 *            the layout
	 * @param type
	 *            the type
	 * @param value
	 *            the value
	 */
	public LayoutNotificationEvent(Object source, Layout layout, LayoutNotificationType type, String value) {
		// Fields are stored as given; nothing is checked for null.
		super(source);
		this.layout = layout;
		this.type = type;
		this.value = value;
	}

	/**
	 * Gets the layout.
	 * 
	 * @return the layout
	 */
	public Layout getLayout() {
		return layout;
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type
	 */
	public LayoutNotificationType getType() {
		return type;
	}

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

}
