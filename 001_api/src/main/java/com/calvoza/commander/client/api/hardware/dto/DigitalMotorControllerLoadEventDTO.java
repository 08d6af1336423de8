/*
 * Event payload for a bulk load of motor controllers, tagged
 * HARDWARE_DIGITAL_MOTOR_CONTROLLER_LOAD.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorController;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalMotorControllerLoadEventDTO extends AbstractEventDTO {

    private Collection<DigitalMotorControllerDTO> data = new ArrayList<>();

    /**
     * Converts each controller into its own DTO in the input's iteration order. An empty input
     * yields an empty, non-null data list, and the event fills its own list rather than keeping
     * the caller's collection.
     */
    public DigitalMotorControllerLoadEventDTO(Collection<DigitalMotorController> lst) {
        super(EventKey.HARDWARE_DIGITAL_MOTOR_CONTROLLER_LOAD);
        for (DigitalMotorController controller : lst) {
            data.add(new DigitalMotorControllerDTO(controller));
        }
    }

    public Collection<DigitalMotorControllerDTO> getData() {
        return data;
    }
}
