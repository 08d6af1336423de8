/*
 * Spring application event that reports a notification about a workshop: the workshop it concerns,
 * the notification type and an optional text value.
 */
package com.calvoza.commander.client.core.subscription.workshop;

import org.springframework.context.ApplicationEvent;

public class WorkshopNotificationEvent extends ApplicationEvent
{
	private static final long serialVersionUID = -4502043806931384251L;
	
	private Workshop workshop;
	private WorkshopNotificationType notification;
	private String value;
	
	/**
	 * This constructor sets no workshop, notification or value, so all three getters return null.
	 */
	public WorkshopNotificationEvent(Object source)
	{
		super(source);
	}
	
	public WorkshopNotificationEvent(Object source, Workshop workshop, WorkshopNotificationType notification, String value)
	{
		super(source);
		
		this.workshop = workshop;
		this.notification = notification;
		this.value = value;
	}

	public Workshop getWorkshop()
	{
		return workshop;
	}

	public WorkshopNotificationType getNotification()
	{
		return notification;
	}

	public String getValue()
	{
		return value;
	}
}
