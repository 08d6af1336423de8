package com.calvoza.commander.client.api.events.dto;

/**
 * Flag the start of a bulk update.
 */
public class BeginLoadEventDTO extends AbstractEventDTO {

	public BeginLoadEventDTO() {
		// Key is fixed, and the timestamp is taken now in UTC.
		super(EventKey.BEGIN_LOAD);
    }

}
