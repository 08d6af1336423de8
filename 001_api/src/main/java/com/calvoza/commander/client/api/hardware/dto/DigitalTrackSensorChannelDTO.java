/*
 * Channel DTO for track sensors that adds no fields and relies on DigitalControllerChannelDTO to
 * copy the channel data from its source.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensorChannel;

public class DigitalTrackSensorChannelDTO extends DigitalControllerChannelDTO {

	public DigitalTrackSensorChannelDTO() {

	}

	public DigitalTrackSensorChannelDTO(DigitalTrackSensorChannel source) {
		super(source);
	}

}
