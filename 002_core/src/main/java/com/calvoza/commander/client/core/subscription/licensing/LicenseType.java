/*
 * Lists the license types; a new License starts with NONE.
 */
package com.calvoza.commander.client.core.subscription.licensing;

public enum LicenseType {
	NONE,
	EXPRESS,
	STANDARD,
	PREMIUM;
}
