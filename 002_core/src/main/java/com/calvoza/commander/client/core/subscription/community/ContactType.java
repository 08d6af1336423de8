package com.calvoza.commander.client.core.subscription.community;

/**
 * The types of contact.
 */
public enum ContactType {

	/**
	 * Only two contact types exist; switches need both branches.
	 */
	INDIVIDUAL, 
	CLUB,

}
