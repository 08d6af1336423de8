/*
 * Builds an event tagged with the solenoid-controller-load key that carries one
 * DigitalSolenoidControllerDTO for each controller in the given collection.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidController;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalSolenoidControllerLoadEventDTO extends AbstractEventDTO {

    private Collection<DigitalSolenoidControllerDTO> data = new ArrayList<>();

    public DigitalSolenoidControllerLoadEventDTO(Collection<DigitalSolenoidController> lst) {
        super(EventKey.HARDWARE_DIGITAL_SOLENOID_CONTROLLER_LOAD);
        // Converted items are appended in the input's iteration order. An empty collection leaves
        // the payload empty, and a null one throws NullPointerException here.
        for (DigitalSolenoidController item : lst) {
            this.data.add(new DigitalSolenoidControllerDTO(item));
        }
    }

    public Collection<DigitalSolenoidControllerDTO> getData() {
        return this.data;
    }
}
