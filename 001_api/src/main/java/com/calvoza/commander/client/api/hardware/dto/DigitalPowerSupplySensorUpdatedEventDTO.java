/*
 * Wraps one power supply sensor, converted through DigitalPowerSupplySensorDTO, in an event tagged
 * with the sensor-updated key. The payload is fixed at construction and the class offers no setter
 * for it.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupplySensor;

public class DigitalPowerSupplySensorUpdatedEventDTO extends AbstractEventDTO {

    private DigitalPowerSupplySensorDTO data = null;

    public DigitalPowerSupplySensorUpdatedEventDTO(DigitalPowerSupplySensor source) {
        super(EventKey.HARDWARE_DIGITAL_POWER_SUPPLY_SENSOR_UPDATED);
        data = new DigitalPowerSupplySensorDTO(source);
    }

    public DigitalPowerSupplySensorDTO getData() {
        return this.data;
    }
}
