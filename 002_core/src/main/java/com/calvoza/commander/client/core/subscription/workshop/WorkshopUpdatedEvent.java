/*
 * Spring application event that tells listeners a workshop service has changed and carries that
 * service.
 */
package com.calvoza.commander.client.core.subscription.workshop;

import org.springframework.context.ApplicationEvent;

public class WorkshopUpdatedEvent extends ApplicationEvent
{
	private static final long serialVersionUID = 2046086329500833305L;

	private WorkshopService workshop;
	
	/**
	 * This constructor sets no service, so getWorkshop returns null.
	 */
	public WorkshopUpdatedEvent(Object source)
	{
		super(source);
	}

	public WorkshopUpdatedEvent(Object source, WorkshopService workshop)
	{
		super(source);
		this.workshop = workshop;
	}
	
	public WorkshopService getWorkshop()
	{
		return this.workshop;
	}

}
