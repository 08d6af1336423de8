/*
 * Captures a power supply for clients in three parallel groups (voltage, current and sensitivity),
 * each with a writable flag, a present level and a list of allowed levels. The voltage and current
 * groups also name their sensor by UUID. The copying constructor converts each ElectricDriverLevel
 * into an ElectricDriverLevelDTO and reads the state from the bound target supply. The no-argument
 * constructor fixes the device type to POWER_SUPPLY, starts the three range lists empty and leaves
 * state null.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;
import com.calvoza.dcc.core.DeviceType;
import com.calvoza.dcc.core.ElectricDriverLevel;
import com.calvoza.dcc.core.PowerSupplyState;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

public class DigitalPowerSupplyDTO extends DigitalDeviceDTO {

    private boolean voltageWritable;
    private ElectricDriverLevelDTO voltageLevel;
    private List<ElectricDriverLevelDTO> voltageRange = new ArrayList<>();
    /**
     * Only the sensor's UUID is kept, not a sensor DTO; a null value means the source has no
     * voltage sensor.
     */
    private UUID voltageSensorUuid;

    private boolean currentWritable;
    private ElectricDriverLevelDTO currentLevel;
    private List<ElectricDriverLevelDTO> currentRange = new ArrayList<>();
    private UUID currentSensorUuid;

    private boolean sensitivityWritable;
    private ElectricDriverLevelDTO sensitivityLevel;
    /**
     * The sensitivity group has no sensor UUID, unlike the voltage and current groups.
     */
    private List<ElectricDriverLevelDTO> sensitivityRange = new ArrayList<>();

    /**
     * A set of flags rather than a single value, so a supply can report several states at once, or
     * none.
     */
    private EnumSet<PowerSupplyState> state;

    public DigitalPowerSupplyDTO() {
        super(DeviceType.POWER_SUPPLY);
    }

    public DigitalPowerSupplyDTO(DigitalPowerSupply src) {
        super(src);

        voltageWritable = src.isVoltageWritable();
        // A missing level stays null rather than becoming an empty DTO, so readers must null-check
        // each of the three levels.
        voltageLevel = src.getVoltageLevel() != null ?
                new ElectricDriverLevelDTO(src.getVoltageLevel()) : null;
        // A null range would throw NullPointerException in this loop. An empty range gives an
        // empty list, and each level is converted in the source's order.
        for (ElectricDriverLevel level : src.getVoltageRange()) {
            voltageRange.add(new ElectricDriverLevelDTO(level));
        }
        voltageSensorUuid = src.getVoltageSensor() != null ? src.getVoltageSensor().getUuid() : null;

        currentWritable = src.isCurrentWritable();
        currentLevel = src.getCurrentLevel() != null ?
                new ElectricDriverLevelDTO(src.getCurrentLevel()) : null;
        for (ElectricDriverLevel level : src.getCurrentRange()) {
            currentRange.add(new ElectricDriverLevelDTO(level));
        }
        // Follows the same pattern as the voltage group; a missing current sensor gives a null
        // UUID.
        currentSensorUuid = src.getCurrentSensor() != null ? src.getCurrentSensor().getUuid() : null;

        sensitivityWritable = src.isSensitivityWritable();
        sensitivityLevel = src.getSensitivityLevel() != null ?
                new ElectricDriverLevelDTO(src.getSensitivityLevel()) : null;
        for (ElectricDriverLevel level : src.getSensitivityRange()) {
            sensitivityRange.add(new ElectricDriverLevelDTO(level));
        }

        // An unbound device reports an empty set rather than null. A bound one takes the target
        // supply's state set as returned, so whether this is a separate copy depends on
        // getPowerSupplyState.
        state = src.isBound() ?
                src.getTargetPowerSupply().getPowerSupplyState() :
                EnumSet.noneOf(PowerSupplyState.class);
    }

    public boolean isVoltageWritable() {
        return voltageWritable;
    }

    public void setVoltageWritable(boolean voltageWritable) {
        this.voltageWritable = voltageWritable;
    }

    public ElectricDriverLevelDTO getVoltageLevel() {
        return voltageLevel;
    }

    public void setVoltageLevel(ElectricDriverLevelDTO voltageLevel) {
        this.voltageLevel = voltageLevel;
    }

    public List<ElectricDriverLevelDTO> getVoltageRange() {
        return voltageRange;
    }

    public void setVoltageRange(List<ElectricDriverLevelDTO> voltageRange) {
        this.voltageRange = voltageRange;
    }

    public boolean isCurrentWritable() {
        return currentWritable;
    }

    public void setCurrentWritable(boolean currentWritable) {
        this.currentWritable = currentWritable;
    }

    public ElectricDriverLevelDTO getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(ElectricDriverLevelDTO currentLevel) {
        this.currentLevel = currentLevel;
    }

    public List<ElectricDriverLevelDTO> getCurrentRange() {
        return currentRange;
    }

    public void setCurrentRange(List<ElectricDriverLevelDTO> currentRange) {
        this.currentRange = currentRange;
    }

    public boolean isSensitivityWritable() {
        return sensitivityWritable;
    }

    public void setSensitivityWritable(boolean sensitivityWritable) {
        this.sensitivityWritable = sensitivityWritable;
    }

    public ElectricDriverLevelDTO getSensitivityLevel() {
        return sensitivityLevel;
    }

    public void setSensitivityLevel(ElectricDriverLevelDTO sensitivityLevel) {
        this.sensitivityLevel = sensitivityLevel;
    }

    public List<ElectricDriverLevelDTO> getSensitivityRange() {
        return sensitivityRange;
    }

    public void setSensitivityRange(List<ElectricDriverLevelDTO> sensitivityRange) {
        this.sensitivityRange = sensitivityRange;
    }

    public EnumSet<PowerSupplyState> getState() {
        return state;
    }

    /**
     * The setter stores null as given, so getState can return null, as it also does after the
     * no-argument constructor.
     */
    public void setState(EnumSet<PowerSupplyState> state) {
        this.state = state;
    }

    public UUID getVoltageSensorUuid() {
        return voltageSensorUuid;
    }

    public void setVoltageSensorUuid(UUID voltageSensorUuid) {
        this.voltageSensorUuid = voltageSensorUuid;
    }

    public UUID getCurrentSensorUuid() {
        return currentSensorUuid;
    }

    public void setCurrentSensorUuid(UUID currentSensorUuid) {
        this.currentSensorUuid = currentSensorUuid;
    }

}
