/*
 * Lists the expiration modes a License can carry; DURATION is its default.
 */
package com.calvoza.commander.client.core.subscription.licensing;

public enum LicenseExpirationMode {
	NONE,
	DURATION;
}
