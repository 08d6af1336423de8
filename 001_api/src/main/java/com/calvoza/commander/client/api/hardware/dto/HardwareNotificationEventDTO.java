/*
 * Describes a hardware notification about one stored object. The event keeps the target's UUID,
 * the notification type, its level and a free-text value.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.common.NotificationLevel;
import com.calvoza.commander.client.core.subscription.hardware.HardwareNotificationType;

import java.util.UUID;

public class HardwareNotificationEventDTO extends AbstractEventDTO {
	private UUID 						targetUuid;
	private NotificationLevel 			level;
	private HardwareNotificationType 	type;
	private String 						value;

	/**
	 * Target and notification must not be null, because both are dereferenced here.
	 */
	public HardwareNotificationEventDTO(StoredObject target, HardwareNotificationType notification, String value ) {
		super(EventKey.HARDWARE_NOTIFICATION);
		// Only the UUID of the target is kept, not the object itself.
		this.targetUuid = target.getUuid();
		this.type = notification;
		// The level is derived from the type at construction. setType does not update it, so
		// calling the setters separately can leave the two out of step.
		this.level = notification.getLevel();
		this.value = value;
	}


	public UUID getTargetUuid() {
		return targetUuid;
	}


	public void setTargetUuid(UUID targetUuid) {
		this.targetUuid = targetUuid;
	}


	public NotificationLevel getLevel() {
		return level;
	}


	public void setLevel(NotificationLevel level) {
		this.level = level;
	}


	public HardwareNotificationType getType() {
		return type;
	}


	public void setType(HardwareNotificationType type) {
		this.type = type;
	}


	public String getValue() {
		return value;
	}


	public void setValue(String value) {
		this.value = value;
	}


}
