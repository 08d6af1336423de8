package com.calvoza.commander.client.core.subscription.common;

/**
 * The possible categories of log events.
 */
public enum EventLogCategory {

	/**
	 * PersistentEventLog stores the category by name, so renaming a constant makes existing rows
	 * unreadable.
	 */
	CONTACT,
	VEHICLE,
	SHARED_VEHICLE,

}
