/*
 * Event payload reporting that a power supply sensor was added. The constructor tags it with
 * HARDWARE_DIGITAL_POWER_SUPPLY_SENSOR_ADDED and converts the sensor into a
 * DigitalPowerSupplySensorDTO, so data is non-null once construction succeeds.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupplySensor;

public class DigitalPowerSupplySensorAddedEventDTO extends AbstractEventDTO {

    private DigitalPowerSupplySensorDTO data = null;

    public DigitalPowerSupplySensorAddedEventDTO(DigitalPowerSupplySensor sensor) {
        super(EventKey.HARDWARE_DIGITAL_POWER_SUPPLY_SENSOR_ADDED);
        data = new DigitalPowerSupplySensorDTO(sensor);
    }

    public DigitalPowerSupplySensorDTO getData() {
        return data;
    }
}
