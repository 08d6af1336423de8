/*
 * Wraps one sensor reading as a primitive float.
 */
package com.calvoza.commander.client.api.hardware.dto;

/**
 * The last reading of a power supply sensor, in the unit of its target value.
 */
public class DigitalPowerSupplySensorMeasureDTO {

    private float value;

    public DigitalPowerSupplySensorMeasureDTO() {
    }

    /**
     * A null measure throws NullPointerException.
     */
    public DigitalPowerSupplySensorMeasureDTO(Float measure) {
        // Unboxing the Float here is what turns a null measure into NullPointerException; 0 is
        // never substituted.
        this.value = measure;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
