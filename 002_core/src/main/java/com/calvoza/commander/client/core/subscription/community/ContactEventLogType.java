package com.calvoza.commander.client.core.subscription.community;

/**
 * The possible types of events that can happen on a contact.
 */
public enum ContactEventLogType {

	/**
	 * Declaration order fixes ordinal() and the order of values().
	 */
	CREATED,
	INVITED,
	BOUND,
	MESSAGE,

}
