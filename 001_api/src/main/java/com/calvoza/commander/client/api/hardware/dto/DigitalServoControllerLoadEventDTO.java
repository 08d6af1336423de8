/*
 * Builds an event tagged with the servo-controller-load key that holds one
 * DigitalServoControllerDTO for each controller in the supplied collection.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoController;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalServoControllerLoadEventDTO extends AbstractEventDTO {

    private Collection<DigitalServoControllerDTO> data = new ArrayList<>();

    public DigitalServoControllerLoadEventDTO(Collection<DigitalServoController> lst) {
        super(EventKey.HARDWARE_DIGITAL_SERVO_CONTROLLER_LOAD);
        // Each controller's channels are converted along with it. An empty input gives an empty
        // payload, and a null input throws NullPointerException at this loop.
        for (DigitalServoController item : lst) {
            this.data.add(new DigitalServoControllerDTO(item));
        }
    }

    public Collection<DigitalServoControllerDTO> getData() {
        return this.data;
    }
}
