/*
 * Lists the license states; a new License starts as EXPIRED.
 */
package com.calvoza.commander.client.core.subscription.licensing;

public enum LicenseState {
	EXPIRED,
	VALID;
}
