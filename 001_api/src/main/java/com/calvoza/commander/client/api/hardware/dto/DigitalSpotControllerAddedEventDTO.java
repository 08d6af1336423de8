/*
 * Packages a newly added spot controller as a DigitalSpotControllerDTO inside an event tagged with
 * the spot-controller-added key. The conversion runs once in the constructor.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotController;

public class DigitalSpotControllerAddedEventDTO extends AbstractEventDTO {

    private DigitalSpotControllerDTO data = null;

    public DigitalSpotControllerAddedEventDTO(DigitalSpotController source) {
        super(EventKey.HARDWARE_DIGITAL_SPOT_CONTROLLER_ADDED);
        data = new DigitalSpotControllerDTO(source);
    }

    public DigitalSpotControllerDTO getData() {
        return this.data;
    }
}
