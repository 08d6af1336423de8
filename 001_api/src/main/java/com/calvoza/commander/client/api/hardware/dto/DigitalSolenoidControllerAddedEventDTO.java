/*
 * Packages a newly added solenoid controller as a DigitalSolenoidControllerDTO inside an event
 * tagged with the solenoid-controller-added key. The conversion happens once in the constructor,
 * and getData() returns that instance.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidController;

public class DigitalSolenoidControllerAddedEventDTO extends AbstractEventDTO {

    private DigitalSolenoidControllerDTO data = null;

    public DigitalSolenoidControllerAddedEventDTO(DigitalSolenoidController source) {
        super(EventKey.HARDWARE_DIGITAL_SOLENOID_CONTROLLER_ADDED);
        data = new DigitalSolenoidControllerDTO(source);
    }

    public DigitalSolenoidControllerDTO getData() {
        return this.data;
    }
}
