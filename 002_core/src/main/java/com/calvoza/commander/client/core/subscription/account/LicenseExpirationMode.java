package com.calvoza.commander.client.core.subscription.account;

/**
 * Enumerates the expiration mode of a license
 */
public enum LicenseExpirationMode {

	/** No expiration date */
	NONE,
	/** License expires after a duration */
	DURATION

}
