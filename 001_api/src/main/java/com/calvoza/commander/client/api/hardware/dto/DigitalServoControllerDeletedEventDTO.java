/*
 * Wraps a removed servo controller and all of its channels, converted through
 * DigitalServoControllerDTO, in an event tagged with the servo-controller-deleted key. The payload
 * is built once at construction.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoController;

public class DigitalServoControllerDeletedEventDTO  extends AbstractEventDTO {

    private DigitalServoControllerDTO data = null;

    public DigitalServoControllerDeletedEventDTO(DigitalServoController source) {
        super(EventKey.HARDWARE_DIGITAL_SERVO_CONTROLLER_DELETED);
        data = new DigitalServoControllerDTO(source);
    }

    public DigitalServoControllerDTO getData() {
        return data;
    }
}
