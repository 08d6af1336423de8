/*
 * Event payload reporting that a motor controller was added. The constructor tags it with
 * HARDWARE_DIGITAL_MOTOR_CONTROLLER_ADDED and converts the controller into a
 * DigitalMotorControllerDTO, so data is non-null once construction succeeds.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorController;

public class DigitalMotorControllerAddedEventDTO extends AbstractEventDTO {

    private DigitalMotorControllerDTO data = null;

    public DigitalMotorControllerAddedEventDTO(DigitalMotorController added) {
        super(EventKey.HARDWARE_DIGITAL_MOTOR_CONTROLLER_ADDED);
        data = new DigitalMotorControllerDTO(added);
    }

    public DigitalMotorControllerDTO getData() {
        return data;
    }
}
