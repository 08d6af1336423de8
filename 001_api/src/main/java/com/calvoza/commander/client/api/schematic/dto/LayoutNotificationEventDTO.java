package com.calvoza.commander.client.api.schematic.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.common.NotificationLevel;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.commander.client.core.subscription.schematic.LayoutNotificationType;

import java.util.UUID;

public class LayoutNotificationEventDTO extends AbstractEventDTO {

    private UUID layoutUuid;

    private NotificationLevel level;

    private LayoutNotificationType type;

    private String value;

    /**
     * Level is taken from the type once, here; a null type or layout throws NullPointerException,
     * while value may be null.
     */
    public LayoutNotificationEventDTO(Layout layout, LayoutNotificationType type, String value) {
        super(EventKey.SCHEMATIC_LAYOUT_NOTIFICATION);
        this.layoutUuid = layout.getUuid();
        this.type = type;
        this.level = type.getLevel();
        this.value = value;
    }

    /**
     * @return the layoutUuid
     */
    public UUID getLayoutUuid() {
        return layoutUuid;
    }

    /**
     * @param layoutUuid the layoutUuid to set
     */
    public void setLayoutUuid(UUID layoutUuid) {
        this.layoutUuid = layoutUuid;
    }

    /**
     * @return the level
     */
    public NotificationLevel getLevel() {
        return level;
    }

    /**
     * @param level the level to set
     */
    public void setLevel(NotificationLevel level) {
        this.level = level;
    }

    /**
     * @return the type
     */
    public LayoutNotificationType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(LayoutNotificationType type) {
        // Level is not derived again here, so after this call level and type can disagree unless
        // setLevel is also called.
        this.type = type;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }
}
