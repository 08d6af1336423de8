/*
 * Event payload reporting that a motor controller changed. The constructor tags it with
 * HARDWARE_DIGITAL_MOTOR_CONTROLLER_UPDATED and converts the controller into a
 * DigitalMotorControllerDTO, so data is non-null once construction succeeds.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorController;

public class DigitalMotorControllerUpdatedEventDTO extends AbstractEventDTO {

    private DigitalMotorControllerDTO data = null;

    public DigitalMotorControllerUpdatedEventDTO(DigitalMotorController updated) {
        super(EventKey.HARDWARE_DIGITAL_MOTOR_CONTROLLER_UPDATED);
        data = new DigitalMotorControllerDTO(updated);
    }

    public DigitalMotorControllerDTO getData() {
        return data;
    }
}
