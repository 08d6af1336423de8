package com.calvoza.commander.client.core.subscription.account;

/**
 * Steps of the gateway's login flow. Only login() moves the state out of CREDENTIALS_REQUIRED.
 */
public enum ApiSessionState {
	/** Exact state of the session is unchecked */
	UNCHECKED,
	/** Credentials required */
	CREDENTIALS_REQUIRED,
	/** Credentials has been provided by client */
	CREDENTIALS_PROVIDED,
	/** Session is authenticating to the server */
	AUTHENTICATING,
	/** User is logged on and session is valid */
	LOGGED_ON
}
