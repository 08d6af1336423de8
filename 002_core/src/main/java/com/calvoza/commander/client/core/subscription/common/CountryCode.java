package com.calvoza.commander.client.core.subscription.common;

/**
 * List the existing country codes.
 */
public enum CountryCode {

	/**
	 * The only code listed; a switch over this enum has just this case.
	 */
	FR,

}
