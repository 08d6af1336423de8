/*
 * Wraps a motor controller as a device DTO whose channel list is rebuilt from the source's
 * channels. Each channel becomes a DigitalMotorControllerChannelDTO, in the source's iteration
 * order.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorControllerChannel;
import com.calvoza.dcc.core.DeviceType;

import java.util.ArrayList;
import java.util.List;

public class DigitalMotorControllerDTO extends DigitalDeviceDTO {

    private List<DigitalMotorControllerChannelDTO> channels = new ArrayList<>();

    public DigitalMotorControllerDTO() {
        // The no-argument form fixes the device type to MOTOR_CONTROLLER and starts with an empty,
        // non-null channel list.
        super(DeviceType.MOTOR_CONTROLLER);
    }

    public DigitalMotorControllerDTO(DigitalMotorController src) {
        super(src);
        for (DigitalDeviceChannel deviceChannel : src.getChannels()) {
            // Every channel must be a DigitalMotorControllerChannel; a channel of any other type
            // raises ClassCastException here.
            DigitalMotorControllerChannel channel = (DigitalMotorControllerChannel)deviceChannel;
            channels.add(new DigitalMotorControllerChannelDTO(channel));
        }
    }

    public List<DigitalMotorControllerChannelDTO> getChannels() {
        return channels;
    }

    public void setChannels(List<DigitalMotorControllerChannelDTO> channels) {
        this.channels = channels;
    }
}
