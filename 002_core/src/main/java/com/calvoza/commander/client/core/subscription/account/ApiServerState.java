package com.calvoza.commander.client.core.subscription.account;

/**
 * Server status reported by the system API. Only RUNNING lets the gateway check the session.
 */
public enum ApiServerState {
	/**
	 * The state of the server adapter is unknown as it is not connected
	 */
	UNKNOWN,
	/** The server is in maintenance mode, queries will not be accepted. */
	MAINTENANCE,
	/** The server is up and running */
	RUNNING,
}
