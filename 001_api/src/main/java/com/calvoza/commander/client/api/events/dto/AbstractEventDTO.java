/*
 * Base class for event payloads that Jackson reads and writes under the type name Event. Each
 * payload carries an EventKey naming its kind and a timestamp; subclasses supply the key through
 * the protected constructor.
 */
package com.calvoza.commander.client.api.events.dto;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

@JsonTypeName("Event")
public abstract class AbstractEventDTO {

    @JsonProperty("timeStamp")
    private ZonedDateTime timeStamp;

    @JsonProperty("key")
    private EventKey key;

    public AbstractEventDTO() {
        // Empty constructor for Jackson
    }

    protected AbstractEventDTO(EventKey key) {
        // The time is taken once, in UTC, when the event object is built, not when it is later
        // serialized.
        this.timeStamp = ZonedDateTime.now(ZoneOffset.UTC);
        this.key = key;
    }

    public ZonedDateTime getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(ZonedDateTime timeStamp) {
        this.timeStamp = timeStamp;
    }

    public EventKey getKey() {
        return key;
    }

    public void setKey(EventKey key) {
        this.key = key;
    }

}
