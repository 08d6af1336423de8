/*
 * Event with the PING key and a creation timestamp, and no other data.
 */
package com.calvoza.commander.client.api.events.dto;

public class PingEventDTO extends AbstractEventDTO {

	public PingEventDTO() {
		super(EventKey.PING);
    }

}
