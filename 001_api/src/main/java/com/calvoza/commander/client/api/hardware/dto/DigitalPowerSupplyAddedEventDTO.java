/*
 * Event payload reporting that a power supply was added. It is tagged
 * HARDWARE_DIGITAL_POWER_SUPPLY_ADDED and its data is a DigitalPowerSupplyDTO built in the
 * constructor, so data is non-null once construction succeeds.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;

public class DigitalPowerSupplyAddedEventDTO extends AbstractEventDTO {

    private DigitalPowerSupplyDTO data = null;

    public DigitalPowerSupplyAddedEventDTO(DigitalPowerSupply psu) {
        super(EventKey.HARDWARE_DIGITAL_POWER_SUPPLY_ADDED);
        data = new DigitalPowerSupplyDTO(psu);
    }

    public DigitalPowerSupplyDTO getData() {
        return data;
    }
}
