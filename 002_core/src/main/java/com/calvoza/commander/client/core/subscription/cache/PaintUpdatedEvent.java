package com.calvoza.commander.client.core.subscription.cache;

import org.springframework.context.ApplicationEvent;

/**
 * Event issued when a paint has been updated and should be refreshed
 *
 */
public class PaintUpdatedEvent extends ApplicationEvent
{
	/**
	 * Uniquely identifies this version of the class
	 */
	private static final long serialVersionUID = -6425535976618863785L;
	
	/**
	 * Null when the source-only constructor is used.
	 */
	private Paint paint;

	/**
	 * Constructor
	 * @param source - Source of event
	 */
	public PaintUpdatedEvent(Object source)
	{
		super(source);
	}
	
	/**
	 * Carries the paint whose data was created or replaced by the cache service.
	 */
	public PaintUpdatedEvent(Object source, Paint paint)
	{
		super(source);
		
		this.paint = paint;
	}

	/**
	 * Retrieves the paint which has been updated
	 * @return Paint that has been updated
	 */
	public Paint getPaint()
	{
		return this.paint;
	}
}
