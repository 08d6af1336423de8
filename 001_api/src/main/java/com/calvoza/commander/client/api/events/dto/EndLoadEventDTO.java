package com.calvoza.commander.client.api.events.dto;

/**
 * Flag the end of a bulk update.
 */
public class EndLoadEventDTO extends AbstractEventDTO {

	public EndLoadEventDTO() {
		// Key is fixed, and the timestamp is taken now in UTC.
		super(EventKey.END_LOAD);
    }

}
