/*
 * The three states a workshop can report through getState.
 */
package com.calvoza.commander.client.core.subscription.workshop;

public enum WorkshopState
{
	UNAVAILABLE,
	OFF,
	BUSY,
	
}
