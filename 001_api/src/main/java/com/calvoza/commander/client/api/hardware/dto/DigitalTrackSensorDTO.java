/*
 * Copies a digital track sensor into a DTO. The superclass copies the common device fields, and
 * this class adds one channel DTO per source channel. The no-argument constructor only sets the
 * device type to TRACK_SENSOR and leaves the channel list empty.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensor;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensorChannel;
import com.calvoza.dcc.core.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class DigitalTrackSensorDTO extends DigitalDeviceDTO {

	private List<DigitalTrackSensorChannelDTO> channels = new ArrayList<>();

	public DigitalTrackSensorDTO() {
		super(DeviceType.TRACK_SENSOR);
	}

	public DigitalTrackSensorDTO(DigitalTrackSensor source) {
		super(source);

		for (DigitalDeviceChannel item : source.getChannels()) {
			// Every source channel must be a DigitalTrackSensorChannel; any other channel type
			// makes this cast throw ClassCastException.
			DigitalTrackSensorChannel channel = (DigitalTrackSensorChannel)item;
			channels.add(new DigitalTrackSensorChannelDTO(channel));
		}
	}

	public List<DigitalTrackSensorChannelDTO> getChannels() {
		return channels;
	}

	public void setChannels(List<DigitalTrackSensorChannelDTO> channels) {
		this.channels = channels;
	}

}
