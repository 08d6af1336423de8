/*
 * Event carrying a single workshop notification: its type, a free-text value, and the severity
 * level taken from that type. The level is copied at construction rather than looked up on each
 * read.
 */
package com.calvoza.commander.client.api.workshop.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.common.NotificationLevel;
import com.calvoza.commander.client.core.subscription.workshop.WorkshopNotificationType;

public class WorkshopNotificationEventDTO extends AbstractEventDTO
{
    private NotificationLevel level;
    private WorkshopNotificationType type;
    private String value;

    public WorkshopNotificationEventDTO(WorkshopNotificationType notification, String value)
    {
        // The notification must not be null, because getLevel is called on it below.
        super(EventKey.WORKSHOP_NOTIFICATION);
        this.type = notification;
        // Reads the level once here, so a later setType leaves the stored level as it was unless
        // setLevel is also called.
        this.level = notification.getLevel();
        this.value = value;
    }

    /**
     * Returns the same field as getType.
     */
    public WorkshopNotificationType getNotification()
    {
        return this.type;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public NotificationLevel getLevel()
    {
        return this.level;
    }

    public void setLevel(NotificationLevel level)
    {
        this.level = level;
    }

    public WorkshopNotificationType getType()
    {
        return this.type;
    }

    public void setType(WorkshopNotificationType type)
    {
        this.type = type;
    }
}
