// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): condition that a sensor input is active.
package com.calvoza.dcc.configuration;

/**
 * Holds when a sensor input is active.
 */
public class FunctionMappingConditionSensorCheck extends FunctionMappingCondition {

    private final SensorType sensorType;

    /**
     * Creates the condition on the given value.
     */
    public FunctionMappingConditionSensorCheck(boolean readOnly, SensorType sensorType) {
        super(FunctionMappingConditionType.SENSOR_CHECK, readOnly);
        this.sensorType = sensorType;
    }

    /**
     * Returns the value tested.
     */
    public SensorType getSensorType() {
        return sensorType;
    }
}
