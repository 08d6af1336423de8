package com.calvoza.commander.client.core.subscription.schematic;

import com.calvoza.commander.client.core.subscription.common.NotificationLevel;

/**
 * The Enum LayoutNotificationType.
 */
public enum LayoutNotificationType {

	/** The gateway defined. */
	GATEWAY_DEFINED(NotificationLevel.INFORMATION),

	/** The gateway not defined. */
	GATEWAY_NOT_DEFINED(NotificationLevel.ERROR),

	/** The track driver defined. */
	TRACK_DRIVER_DEFINED(NotificationLevel.INFORMATION),

	/** The track driver not defined. */
	TRACK_DRIVER_NOT_DEFINED(NotificationLevel.ERROR),

	/** The power supply defined. */
	POWER_SUPPLY_DEFINED(NotificationLevel.INFORMATION),

	/** The power supply not defined. */
	POWER_SUPPLY_NOT_DEFINED(NotificationLevel.ERROR);

	/** The level. */
	private NotificationLevel level = null;

	/**
	 * Instantiates a new layout notification type.
	 * 
	 * @param level
	 *            the level
	 */
	private LayoutNotificationType(NotificationLevel level) {
		// Each constant fixes its level once. Every *_DEFINED constant is INFORMATION and its
		// matching *_NOT_DEFINED constant is ERROR.
		this.level = level;
	}

	/**
	 * Gets the level.
	 * 
	 * @return the level
	 */
	public NotificationLevel getLevel() {
		return level;
	}
}
