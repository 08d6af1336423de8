/*
 * States the account state machine moves through; errors lead to API_SERVER_ERROR, logout to
 * API_SERVER_CREDENTIALS_REQUIRED.
 */
package com.calvoza.commander.client.core.subscription.account;

public enum UserAccountState
{
	//Initialization
	INITIALIZING

	//Error states
	,API_SERVER_ERROR

	//Normal states.
	,API_SERVER_CONNECTION
	,API_SERVER_CREDENTIALS_REQUIRED
	,API_SERVER_AUTHENTICATING
	,API_SERVER_CHECKING_LICENCE
	,API_SERVER_LICENCE_CHECKED
}
