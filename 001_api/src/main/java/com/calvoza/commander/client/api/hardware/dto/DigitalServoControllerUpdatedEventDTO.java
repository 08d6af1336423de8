/*
 * Wraps one changed servo controller, converted together with its channels through
 * DigitalServoControllerDTO, in an event tagged with the servo-controller-updated key. The data
 * field is set only in the constructor.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoController;

public class DigitalServoControllerUpdatedEventDTO extends AbstractEventDTO {

    private DigitalServoControllerDTO data = null;

    public DigitalServoControllerUpdatedEventDTO(DigitalServoController source) {
        super(EventKey.HARDWARE_DIGITAL_SERVO_CONTROLLER_UPDATED);
        data = new DigitalServoControllerDTO(source);
    }

    public DigitalServoControllerDTO getData() {
        return this.data;
    }
}
