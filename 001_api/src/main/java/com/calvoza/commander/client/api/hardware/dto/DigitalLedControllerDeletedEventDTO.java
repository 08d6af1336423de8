/*
 * Event payload reporting that an LED controller was deleted. The constructor tags it with
 * HARDWARE_DIGITAL_LED_CONTROLLER_DELETED and turns the controller into a DigitalLedControllerDTO,
 * so data is non-null once construction succeeds.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedController;

public class DigitalLedControllerDeletedEventDTO extends AbstractEventDTO {

    private DigitalLedControllerDTO data = null;

    public DigitalLedControllerDeletedEventDTO(DigitalLedController deleted) {
        super(EventKey.HARDWARE_DIGITAL_LED_CONTROLLER_DELETED);
        data = new DigitalLedControllerDTO(deleted);
    }

    public DigitalLedControllerDTO getData() {
        return data;
    }
}
