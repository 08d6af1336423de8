/*
 * Copies a digital track inverter into a DTO. The superclass copies the common device fields, and
 * this class adds one DTO per channel. The no-argument constructor only sets the device type to
 * TRACK_INVERTER and leaves the channel list empty.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverter;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverterChannel;
import com.calvoza.dcc.core.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class DigitalTrackInverterDTO extends DigitalDeviceDTO {

	private List<DigitalTrackInverterChannelDTO> channels = new ArrayList<>();

	public DigitalTrackInverterDTO() {
		super(DeviceType.TRACK_INVERTER);
	}

	public DigitalTrackInverterDTO(DigitalTrackInverter source) {
		super(source);

		for (DigitalDeviceChannel item : source.getChannels()) {
			// Every channel of the source must be a DigitalTrackInverterChannel; any other channel
			// type makes this cast throw ClassCastException.
			DigitalTrackInverterChannel channel = (DigitalTrackInverterChannel)item;
			channels.add(new DigitalTrackInverterChannelDTO(channel));
		}
	}

	public List<DigitalTrackInverterChannelDTO> getChannels() {
		return channels;
	}

	public void setChannels(List<DigitalTrackInverterChannelDTO> channels) {
		this.channels = channels;
	}

}
