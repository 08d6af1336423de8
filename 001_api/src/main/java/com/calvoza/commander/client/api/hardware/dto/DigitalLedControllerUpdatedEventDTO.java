/*
 * Event payload reporting that an LED controller changed. The constructor tags it with
 * HARDWARE_DIGITAL_LED_CONTROLLER_UPDATED and converts the controller into a
 * DigitalLedControllerDTO, so data is non-null once construction succeeds.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedController;

public class DigitalLedControllerUpdatedEventDTO extends AbstractEventDTO {

    private DigitalLedControllerDTO data = null;

    public DigitalLedControllerUpdatedEventDTO(DigitalLedController updated) {
        super(EventKey.HARDWARE_DIGITAL_LED_CONTROLLER_UPDATED);
        data = new DigitalLedControllerDTO(updated);
    }

    public DigitalLedControllerDTO getData() {
        return data;
    }
}
