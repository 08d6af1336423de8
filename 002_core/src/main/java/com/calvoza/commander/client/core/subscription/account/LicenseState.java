package com.calvoza.commander.client.core.subscription.account;

/**
 * Enumerates the state of a license
 */
public enum LicenseState {
	
	/** Current license is expired */
	EXPIRED,
	/** Current license is valid */
	VALID
	
}
