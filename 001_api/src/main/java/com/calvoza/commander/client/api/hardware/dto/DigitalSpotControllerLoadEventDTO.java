/*
 * Builds an event tagged with the spot-controller-load key that lists one DigitalSpotControllerDTO
 * for each controller in the supplied collection.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotController;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalSpotControllerLoadEventDTO extends AbstractEventDTO {

    private Collection<DigitalSpotControllerDTO> data = new ArrayList<>();

    public DigitalSpotControllerLoadEventDTO(Collection<DigitalSpotController> lst) {
        super(EventKey.HARDWARE_DIGITAL_SPOT_CONTROLLER_LOAD);
        // The output keeps the input's iteration order. An empty collection gives an empty
        // payload, and a null collection throws NullPointerException at this loop.
        for (DigitalSpotController item : lst) {
            this.data.add(new DigitalSpotControllerDTO(item));
        }
    }

    public Collection<DigitalSpotControllerDTO> getData() {
        return this.data;
    }
}
