package com.calvoza.commander.client.core.subscription.account;

/**
 * Held by StateMachine while in API_SERVER_ERROR; a reset without an error clears it.
 */
public enum UserAccountStateError
{
	//API errors
	API_SERVER_MAINTENANCE
	,API_SERVER_INVALID_RESPONSE
	,API_SERVER_INVALID_CREDENTIALS
	,API_SERVER_LICENCE_EXPIRED

	//Game server connection errors
	,GAME_SERVER_CONNECTION_FAILED
	,GAME_SERVER_CONNECTION_LOST
}
