/*
 * Base bean for event log entries, holding the uuid, category and timestamp copied from an
 * EventLog. Both constructors are protected, so instances come only from subclasses or this
 * package.
 */
package com.calvoza.commander.client.api.common.dto;

import com.calvoza.commander.client.core.subscription.common.EventLog;
import com.calvoza.commander.client.core.subscription.common.EventLogCategory;

import java.time.ZonedDateTime;
import java.util.UUID;

public class EventLogDTO {

    private UUID uuid;
    private EventLogCategory category;
    private ZonedDateTime timestamp;

    /**
     * Leaves all three fields null, for callers that fill them later through the setters.
     */
    protected EventLogDTO() {
    }

    protected EventLogDTO(final EventLog source) {
        this.uuid = source.getUuid();
        this.category = source.getCategory();
        this.timestamp = source.getTimestamp();
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(final UUID uuid) {
        this.uuid = uuid;
    }

    public EventLogCategory getCategory() {
        return category;
    }

    public void setCategory(final EventLogCategory category) {
        this.category = category;
    }

    public ZonedDateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(final ZonedDateTime timestamp) {
        this.timestamp = timestamp;
    }
}
