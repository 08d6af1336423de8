/*
 * Kinds of workshop notification, each tied to a fixed notification level.
 */
package com.calvoza.commander.client.core.subscription.workshop;

import com.calvoza.commander.client.core.subscription.common.NotificationLevel;

public enum WorkshopNotificationType
{
	WORKSHOP_BUSY(NotificationLevel.ERROR),
	TRACK_DRIVER_NOT_DEFINED(NotificationLevel.ERROR),
	TRACK_DRIVER_NOT_BOUND(NotificationLevel.ERROR),
	
	VEHICLE_IN_SIMULATION(NotificationLevel.ERROR),
	
	/**
	 * This lone semicolon ends the constant list so the field and constructor can follow.
	 */
	;
	
	/**
	 * Every constant now passes ERROR, so getLevel returns ERROR for each one.
	 */
	private NotificationLevel level = null;
	
	WorkshopNotificationType(NotificationLevel level)
	{
		this.level = level;
	}
	
	public NotificationLevel getLevel()
	{
		return level;
	}
}
