package com.calvoza.commander.client.core.subscription.community;

/**
 * The possible states of a contact by this client.
 */
public enum ContactState {

	/**
	 * Listed in the order UNBOUND, INVITED, BOUND, which ordinal() follows.
	 */
	UNBOUND,
	INVITED, 
	BOUND,

}
