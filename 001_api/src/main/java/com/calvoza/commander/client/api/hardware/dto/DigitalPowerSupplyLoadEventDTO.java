/*
 * Event payload for a bulk load of power supplies, tagged HARDWARE_DIGITAL_POWER_SUPPLY_LOAD.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalPowerSupplyLoadEventDTO extends AbstractEventDTO {

    private Collection<DigitalPowerSupplyDTO> data = new ArrayList<>();

    /**
     * Converts each supply into its own DTO in the input's iteration order. An empty input yields
     * an empty, non-null data list, and the event fills its own list rather than keeping the
     * caller's collection.
     */
    public DigitalPowerSupplyLoadEventDTO(Collection<DigitalPowerSupply> powerSupplies) {
        super(EventKey.HARDWARE_DIGITAL_POWER_SUPPLY_LOAD);
        for (DigitalPowerSupply powerSupply : powerSupplies) {
            data.add(new DigitalPowerSupplyDTO(powerSupply));
        }
    }

    public Collection<DigitalPowerSupplyDTO> getData() {
        return data;
    }
}
