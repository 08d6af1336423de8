// Stand-in for the maker's DCC library (com.calvoza.dcc.core): a power supply device.
package com.calvoza.dcc.core;

import java.util.EnumSet;
import java.util.List;

/**
 * A power supply: switched on and off, with selectable voltage, current and sensitivity levels and
 * sensors measuring its output.
 */
public interface PowerSupply extends Device {

    /**
     * Adds a listener told when the state flags change.
     */
    void addPowerSupplyListener(PowerSupplyListener listener);

    /**
     * Switches the output off.
     */
    void powerOff();

    /**
     * Switches the output on.
     */
    void powerOn();

    /**
     * Calibrates the sensors.
     */
    void calibrate();

    /**
     * Returns the sensor measuring the output voltage, or null when there is none.
     */
    PowerSupplySensor getVoltageSensor();

    /**
     * Returns the sensor measuring the output current, or null when there is none.
     */
    PowerSupplySensor getCurrentSensor();

    /**
     * Returns a copy of the state flags.
     */
    EnumSet<PowerSupplyState> getPowerSupplyState();

    /**
     * Returns the selectable voltage levels, ascending.
     */
    List<ElectricDriverLevel> getVoltageRange();

    /**
     * Returns the selectable current levels, ascending.
     */
    List<ElectricDriverLevel> getCurrentRange();

    /**
     * Returns the selectable sensitivity levels, ascending.
     */
    List<ElectricDriverLevel> getSensitivityRange();

    /**
     * Tells whether the voltage level can be set.
     */
    boolean isVoltageWritable();

    /**
     * Tells whether the current level can be set.
     */
    boolean isCurrentWritable();

    /**
     * Tells whether the sensitivity level can be set.
     */
    boolean isSensitivityWritable();

    /**
     * Selects the levels; a null level keeps the current one.
     */
    void setSettings(ElectricDriverLevel voltage, ElectricDriverLevel current, ElectricDriverLevel sensitivity);

    /**
     * Returns the selected voltage level.
     */
    ElectricDriverLevel getVoltageLevel();

    /**
     * Returns the selected current level.
     */
    ElectricDriverLevel getCurrentLevel();

    /**
     * Returns the selected sensitivity level.
     */
    ElectricDriverLevel getSensitivityLevel();
}
