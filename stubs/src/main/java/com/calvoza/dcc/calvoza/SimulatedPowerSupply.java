// Stand-in for the maker's DCC library (com.calvoza.dcc.calvoza): the simulated power supply.
package com.calvoza.dcc.calvoza;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.calvoza.dcc.configuration.ElectricalParameter;
import com.calvoza.dcc.core.DeviceType;
import com.calvoza.dcc.core.ElectricDriverLevel;
import com.calvoza.dcc.core.PowerSupply;
import com.calvoza.dcc.core.PowerSupplyListener;
import com.calvoza.dcc.core.PowerSupplySensor;
import com.calvoza.dcc.core.PowerSupplySensorListener;
import com.calvoza.dcc.core.PowerSupplyState;

/**
 * A simulated power supply. It is switched on and off, its voltage, current and sensitivity levels
 * are chosen among fixed ranges, and its sensors measure the selected voltage while it is on and no
 * current (nothing simulated draws any).
 */
final class SimulatedPowerSupply extends SimulatedDevice implements PowerSupply {

    private static final Logger LOGGER = LoggerFactory.getLogger(SimulatedPowerSupply.class);

    private static final List<ElectricDriverLevel> VOLTAGE_RANGE = List.of(level("12V", 12f), level("14V", 14f),
            level("16V", 16f), level("18V", 18f), level("20V", 20f));
    private static final List<ElectricDriverLevel> CURRENT_RANGE = List.of(level("1A", 1f), level("2A", 2f),
            level("3A", 3f), level("4A", 4f), level("5A", 5f));
    private static final List<ElectricDriverLevel> SENSITIVITY_RANGE = List.of(level("LOW", 1f), level("MEDIUM", 2f),
            level("HIGH", 3f));

    private final EnumSet<PowerSupplyState> state = EnumSet.noneOf(PowerSupplyState.class);
    private final Listeners<PowerSupplyListener> listeners = new Listeners<>();
    private final Sensor voltageSensor = new Sensor(ElectricalParameter.VOLTAGE);
    private final Sensor currentSensor = new Sensor(ElectricalParameter.CURRENT);
    private volatile ElectricDriverLevel voltageLevel = VOLTAGE_RANGE.get(2);
    private volatile ElectricDriverLevel currentLevel = CURRENT_RANGE.get(2);
    private volatile ElectricDriverLevel sensitivityLevel = SENSITIVITY_RANGE.get(1);

    SimulatedPowerSupply(SimulatedBus bus, int address) {
        super(bus, DeviceType.POWER_SUPPLY, address, "SIM-PSU", "Simulated power supply");
    }

    @Override
    void takeOver(SimulatedDevice previous) {
        SimulatedPowerSupply psu = (SimulatedPowerSupply) previous;
        setSettings(psu.voltageLevel, psu.currentLevel, psu.sensitivityLevel);
    }

    private static ElectricDriverLevel level(String key, float value) {
        return new ElectricDriverLevel(key, value);
    }

    @Override
    public void addPowerSupplyListener(PowerSupplyListener listener) {
        listeners.add(listener);
    }

    @Override
    public void powerOff() {
        setOn(false);
    }

    @Override
    public void powerOn() {
        setOn(true);
    }

    private void setOn(boolean on) {
        boolean changed;
        synchronized (state) {
            changed = on ? state.add(PowerSupplyState.ON) : state.remove(PowerSupplyState.ON);
        }
        if (changed) {
            LOGGER.info("Power supply {} switched {}", getAddress(), on ? "on" : "off");
            EnumSet<PowerSupplyState> newState = getPowerSupplyState();
            listeners.fire(listener -> listener.onPowerSupplyStateChanged(this, newState));
            measure();
        }
    }

    /**
     * Takes the measures again.
     */
    @Override
    public void calibrate() {
        LOGGER.info("Calibrating power supply {}", getAddress());
        measure();
    }

    private void measure() {
        voltageSensor.update();
        currentSensor.update();
    }

    @Override
    public PowerSupplySensor getVoltageSensor() {
        return voltageSensor;
    }

    @Override
    public PowerSupplySensor getCurrentSensor() {
        return currentSensor;
    }

    @Override
    public EnumSet<PowerSupplyState> getPowerSupplyState() {
        synchronized (state) {
            return EnumSet.copyOf(state);
        }
    }

    @Override
    public List<ElectricDriverLevel> getVoltageRange() {
        return VOLTAGE_RANGE;
    }

    @Override
    public List<ElectricDriverLevel> getCurrentRange() {
        return CURRENT_RANGE;
    }

    @Override
    public List<ElectricDriverLevel> getSensitivityRange() {
        return SENSITIVITY_RANGE;
    }

    @Override
    public boolean isVoltageWritable() {
        return true;
    }

    @Override
    public boolean isCurrentWritable() {
        return true;
    }

    @Override
    public boolean isSensitivityWritable() {
        return true;
    }

    /**
     * Selects the levels of the ranges with the keys of the given ones; a null level, or one whose
     * key is not in the range, keeps the current level.
     */
    @Override
    public void setSettings(ElectricDriverLevel voltage, ElectricDriverLevel current, ElectricDriverLevel sensitivity) {
        ElectricDriverLevel newVoltage = find(VOLTAGE_RANGE, voltage, voltageLevel);
        ElectricDriverLevel newCurrent = find(CURRENT_RANGE, current, currentLevel);
        ElectricDriverLevel newSensitivity = find(SENSITIVITY_RANGE, sensitivity, sensitivityLevel);
        if (newVoltage != voltageLevel || newCurrent != currentLevel || newSensitivity != sensitivityLevel) {
            voltageLevel = newVoltage;
            currentLevel = newCurrent;
            sensitivityLevel = newSensitivity;
            LOGGER.info("Power supply {} set to {} / {} / {}", getAddress(), newVoltage, newCurrent, newSensitivity);
            fireSettingsChanged();
            measure();
        }
    }

    private static ElectricDriverLevel find(List<ElectricDriverLevel> range, ElectricDriverLevel wanted, ElectricDriverLevel current) {
        if (wanted != null) {
            for (ElectricDriverLevel item : range) {
                if (item.getKey().equals(wanted.getKey())) {
                    return item;
                }
            }
        }
        return current;
    }

    @Override
    public ElectricDriverLevel getVoltageLevel() {
        return voltageLevel;
    }

    @Override
    public ElectricDriverLevel getCurrentLevel() {
        return currentLevel;
    }

    @Override
    public ElectricDriverLevel getSensitivityLevel() {
        return sensitivityLevel;
    }

    /**
     * A sensor of this power supply; its measure is taken when the supply changes.
     */
    private final class Sensor implements PowerSupplySensor {

        private final ElectricalParameter targetValue;
        private final Listeners<PowerSupplySensorListener> sensorListeners = new Listeners<>();
        private volatile Float measure = 0f;

        Sensor(ElectricalParameter targetValue) {
            this.targetValue = targetValue;
        }

        void update() {
            boolean on = getPowerSupplyState().contains(PowerSupplyState.ON);
            Float value = on && targetValue == ElectricalParameter.VOLTAGE ? voltageLevel.getValue() : 0f;
            if (!Objects.equals(value, measure)) {
                measure = value;
                sensorListeners.fire(listener -> listener.onPowerSupplySensorStateChanged(this));
            }
        }

        @Override
        public ElectricalParameter getTargetValue() {
            return targetValue;
        }

        @Override
        public Float getMeasure() {
            return measure;
        }

        @Override
        public void addPowerSupplySensorListener(PowerSupplySensorListener listener) {
            sensorListeners.add(listener);
        }
    }
}
