/*
 * Spring application event published by StateMachine on each state change, carrying the machine
 * itself so listeners can query its current state.
 */
package com.calvoza.commander.client.core.subscription.account;

import org.springframework.context.ApplicationEvent;

public class StateMachineUpdatedEvent extends ApplicationEvent
{
	/**
	* Serial version ID.
	*/
	private static final long serialVersionUID = 4373582026735668534L;
	
	private StateMachine state;
	
	/**
	 * Leaves the carried machine null.
	 */
	public StateMachineUpdatedEvent(Object source)
	{
		super(source);
	}
	
	public StateMachineUpdatedEvent(Object source, StateMachine state)
	{
		super(source);
		this.state = state;
	}
	
	public StateMachine getStateMachine()
	{
		return this.state;
	}
}
