/*
 * Builds an event tagged with the sensor-load key that carries one DigitalPowerSupplySensorDTO for
 * each sensor in the given collection.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupplySensor;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalPowerSupplySensorLoadEventDTO extends AbstractEventDTO {

    private Collection<DigitalPowerSupplySensorDTO> data = new ArrayList<>();

    public DigitalPowerSupplySensorLoadEventDTO(Collection<DigitalPowerSupplySensor> sensors) {
        super(EventKey.HARDWARE_DIGITAL_POWER_SUPPLY_SENSOR_LOAD);
        // The list follows the source collection's iteration order. An empty collection yields an
        // empty list, and a null collection throws NullPointerException at this loop.
        for (DigitalPowerSupplySensor item : sensors) {
            this.data.add(new DigitalPowerSupplySensorDTO(item));
        }
    }

    public Collection<DigitalPowerSupplySensorDTO> getData() {
        return this.data;
    }
}
