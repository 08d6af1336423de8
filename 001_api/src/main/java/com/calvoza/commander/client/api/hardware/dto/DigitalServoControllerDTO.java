/*
 * Converts a DigitalServoController into a device bean whose channel list holds one
 * DigitalServoControllerChannelDTO per source channel, in source order. The no-argument
 * constructor fixes the device type to SERVO_CONTROLLER so that a deserialized instance still
 * carries the right type.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoControllerChannel;
import com.calvoza.dcc.core.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class DigitalServoControllerDTO extends DigitalDeviceDTO {

    private List<DigitalServoControllerChannelDTO> channels = new ArrayList<>();

    public DigitalServoControllerDTO() {
        super(DeviceType.SERVO_CONTROLLER);
    }

    public DigitalServoControllerDTO(DigitalServoController source) {
        super(source);
        // getChannels() returns the generic DigitalDeviceChannel type, so each item is cast. A
        // channel of any other subtype throws ClassCastException and aborts the whole conversion.
        for (DigitalDeviceChannel item : source.getChannels()) {
            DigitalServoControllerChannel channel = (DigitalServoControllerChannel)item;
            channels.add(new DigitalServoControllerChannelDTO(channel));
        }
    }

    public List<DigitalServoControllerChannelDTO> getChannels() {
        return channels;
    }

    public void setChannels(List<DigitalServoControllerChannelDTO> channels) {
        this.channels = channels;
    }
}
