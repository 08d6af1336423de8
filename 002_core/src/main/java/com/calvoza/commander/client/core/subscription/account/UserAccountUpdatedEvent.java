/*
 * Spring application event announcing that a user account changed, with the account read by
 * listeners through getUserAccount; ApplicationEvent records the creation time and EventObject
 * rejects a null source.
 */
package com.calvoza.commander.client.core.subscription.account;

import org.springframework.context.ApplicationEvent;

/**
 * Application event notifying a user account update
 */
public class UserAccountUpdatedEvent extends ApplicationEvent {

	/** Serial UID */
	private static final long serialVersionUID = 123390578664032952L;

	/** Updated user account */
	private UserAccount userAccount;

	/**
	 * Ctor
	 * 
	 * @param source
	 */
	public UserAccountUpdatedEvent(Object source) {
		// This form leaves userAccount null, so listeners get null from getUserAccount.
		super(source);
	}

	/**
	 * Ctor with a user account
	 * 
	 * @param source
	 * @param userAccount
	 */
	public UserAccountUpdatedEvent(Object source, UserAccount userAccount) {
		super(source);
		this.userAccount = userAccount;
	}

	/**
	 * Getter for field 'userAccount'
	 * 
	 * @return the user account
	 */
	public UserAccount getUserAccount() {
		return userAccount;
	}

}
