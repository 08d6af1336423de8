/*
 * Event payload reporting that a motor controller was deleted. The constructor tags it with
 * HARDWARE_DIGITAL_MOTOR_CONTROLLER_DELETED and converts the controller into a
 * DigitalMotorControllerDTO, so data is non-null once construction succeeds.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorController;

public class DigitalMotorControllerDeletedEventDTO extends AbstractEventDTO {

    private DigitalMotorControllerDTO data = null;

    public DigitalMotorControllerDeletedEventDTO(DigitalMotorController deleted) {
        super(EventKey.HARDWARE_DIGITAL_MOTOR_CONTROLLER_DELETED);
        data = new DigitalMotorControllerDTO(deleted);
    }

    public DigitalMotorControllerDTO getData() {
        return data;
    }
}
