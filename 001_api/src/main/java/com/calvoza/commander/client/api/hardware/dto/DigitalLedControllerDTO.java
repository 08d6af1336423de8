/*
 * Wraps an LED controller as a device DTO whose channel list is rebuilt from the source's
 * channels. Each channel becomes a DigitalLedControllerChannelDTO, in the source's iteration
 * order.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedControllerChannel;
import com.calvoza.dcc.core.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class DigitalLedControllerDTO extends DigitalDeviceDTO {

    private List<DigitalLedControllerChannelDTO> channels = new ArrayList<>();

    public DigitalLedControllerDTO() {
        // The no-argument form fixes the device type to LED_CONTROLLER and starts with an empty,
        // non-null channel list.
        super(DeviceType.LED_CONTROLLER);
    }

    public DigitalLedControllerDTO(DigitalLedController src) {
        super(src);
        for (DigitalDeviceChannel deviceChannel : src.getChannels()) {
            // Every channel must be a DigitalLedControllerChannel; any other channel type raises
            // ClassCastException here.
            DigitalLedControllerChannel channel = (DigitalLedControllerChannel)deviceChannel;
            channels.add(new DigitalLedControllerChannelDTO(channel));
        }
    }

    public List<DigitalLedControllerChannelDTO> getChannels() {
        return channels;
    }

    public void setChannels(List<DigitalLedControllerChannelDTO> channels) {
        this.channels = channels;
    }
}
