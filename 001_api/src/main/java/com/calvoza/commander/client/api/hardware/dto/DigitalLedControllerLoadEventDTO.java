/*
 * Event payload for a bulk load of LED controllers, tagged HARDWARE_DIGITAL_LED_CONTROLLER_LOAD.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedController;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalLedControllerLoadEventDTO extends AbstractEventDTO {

    private Collection<DigitalLedControllerDTO> data = new ArrayList<>();

    /**
     * Converts each controller into its own DTO in the input's iteration order. An empty input
     * yields an empty, non-null data list, and the event fills its own list rather than keeping
     * the caller's collection.
     */
    public DigitalLedControllerLoadEventDTO(Collection<DigitalLedController> lst) {
        super(EventKey.HARDWARE_DIGITAL_LED_CONTROLLER_LOAD);
        for (DigitalLedController controller : lst) {
            data.add(new DigitalLedControllerDTO(controller));
        }
    }

    public Collection<DigitalLedControllerDTO> getData() {
        return data;
    }
}
