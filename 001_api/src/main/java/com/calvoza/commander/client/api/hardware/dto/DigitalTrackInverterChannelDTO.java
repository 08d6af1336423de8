/*
 * Channel DTO for track inverters that adds no fields and relies on DigitalControllerChannelDTO to
 * copy the channel data from its source.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverterChannel;

public class DigitalTrackInverterChannelDTO extends DigitalControllerChannelDTO {

	public DigitalTrackInverterChannelDTO() {

	}

	public DigitalTrackInverterChannelDTO(DigitalTrackInverterChannel source) {
		super(source);
	}

}
