/*
 * Copies a DigitalPowerSupplySensor's identifier, its target value and, when one exists, its
 * latest measure into a mutable bean that implements StoredObject. The no-argument constructor and
 * the setters let a serializer rebuild the bean. The copying constructor is the one that the
 * deleted, load and updated event classes use to build their payloads.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupplySensor;
import com.calvoza.dcc.configuration.ElectricalParameter;
import com.calvoza.dcc.core.PowerSupplySensor;

import java.util.UUID;

public class DigitalPowerSupplySensorDTO implements StoredObject {
    private java.util.UUID uuid;
    private ElectricalParameter targetValue;
    private DigitalPowerSupplySensorMeasureDTO measure;

    public DigitalPowerSupplySensorDTO() { }

    public DigitalPowerSupplySensorDTO(DigitalPowerSupplySensor source) {
        this.uuid = source.getUuid();
        this.targetValue = source.getTargetValue();
        PowerSupplySensor sensor = source.getPowerSupplySensor();
        // Either the underlying sensor or its measure may be missing. In both cases measure stays
        // null instead of throwing, so consumers must null-check getMeasure().
        if (sensor != null && sensor.getMeasure() != null) {
            this.measure = new DigitalPowerSupplySensorMeasureDTO(sensor.getMeasure());
        }
    }

    @Override
    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public ElectricalParameter getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(ElectricalParameter targetValue) {
        this.targetValue = targetValue;
    }

    public DigitalPowerSupplySensorMeasureDTO getMeasure() {
        return measure;
    }

    public void setMeasure(DigitalPowerSupplySensorMeasureDTO measure) {
        this.measure = measure;
    }
}
