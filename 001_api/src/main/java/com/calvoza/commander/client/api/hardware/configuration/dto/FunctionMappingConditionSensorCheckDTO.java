/*
 * SENSOR_CHECK condition DTO that adds a SensorType to the shared condition fields.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.dcc.configuration.FunctionMappingConditionSensorCheck;
import com.calvoza.dcc.configuration.FunctionMappingConditionType;
import com.calvoza.dcc.configuration.SensorType;

public class FunctionMappingConditionSensorCheckDTO extends FunctionMappingConditionDTO {
    private SensorType sensorType;

    /**
     * Sets type SENSOR_CHECK, so Jackson-built instances get it even though "type" is not passed
     * on; sensorType stays null until set.
     */
    public FunctionMappingConditionSensorCheckDTO() {
        super(FunctionMappingConditionType.SENSOR_CHECK);
    }

    /**
     * Copies the shared fields, then the sensor type.
     */
    public FunctionMappingConditionSensorCheckDTO(FunctionMappingConditionSensorCheck source) {
        super(source);
        this.sensorType = source.getSensorType();
    }

    public SensorType getSensorType() {
        return sensorType;
    }

    public void setSensorType(SensorType sensorType) {
        this.sensorType = sensorType;
    }
}
