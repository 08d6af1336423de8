/*
 * Packages a newly added servo controller as a DigitalServoControllerDTO, including its converted
 * channels, inside an event tagged with the servo-controller-added key. The payload is set once in
 * the constructor.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoController;

public class DigitalServoControllerAddedEventDTO extends AbstractEventDTO {

    private DigitalServoControllerDTO data = null;

    public DigitalServoControllerAddedEventDTO(DigitalServoController source) {
        super(EventKey.HARDWARE_DIGITAL_SERVO_CONTROLLER_ADDED);
        data = new  DigitalServoControllerDTO(source);
    }

    public DigitalServoControllerDTO getData() {
        return this.data;
    }
}
