/*
 * Carries a single power supply, converted to DigitalPowerSupplyDTO in the constructor, inside an
 * event tagged with the power-supply-updated key. getData() is the only access to that payload.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;

public class DigitalPowerSupplyUpdatedEventDTO extends AbstractEventDTO {

    private DigitalPowerSupplyDTO data = null;

    public DigitalPowerSupplyUpdatedEventDTO(DigitalPowerSupply source) {
        super(EventKey.HARDWARE_DIGITAL_POWER_SUPPLY_UPDATED);
        data = new  DigitalPowerSupplyDTO(source);
    }

    public DigitalPowerSupplyDTO getData() {
        return this.data;
    }
}
