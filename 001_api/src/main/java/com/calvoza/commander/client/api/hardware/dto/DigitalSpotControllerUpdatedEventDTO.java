/*
 * Wraps one changed spot controller, converted through DigitalSpotControllerDTO, in an event
 * tagged with the spot-controller-updated key. The data field is written only during construction.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotController;

public class DigitalSpotControllerUpdatedEventDTO extends AbstractEventDTO {

    private DigitalSpotControllerDTO data = null;

    public DigitalSpotControllerUpdatedEventDTO(DigitalSpotController source) {
        super(EventKey.HARDWARE_DIGITAL_SPOT_CONTROLLER_UPDATED);
        data = new DigitalSpotControllerDTO(source);
    }

    public DigitalSpotControllerDTO getData() {
        return this.data;
    }
}
