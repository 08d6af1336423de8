package com.calvoza.commander.client.core.subscription.common;

/**
 * The possible levels of notifications.
 */
public enum NotificationLevel {

	/**
	 * Declaration order fixes ordinal() and the order of values().
	 */
	INFORMATION, 
	SUCCESS, 
	WARNING, 
	ERROR

}
