/*
 * Logical power supply that wraps a hardware PowerSupply once bound. It caches the voltage,
 * current and sensitivity levels, holds optional voltage and current sensors, and tracks the set
 * of active states. Binding stores the hardware supply, binds the sensors, reads the levels and
 * publishes an update; unbinding clears the hardware reference and releases the sensors.
 * setSettings writes new levels to the hardware and caches what the hardware then reports.
 * synchronizeStates compares reported states with the tracked set and raises a hardware
 * notification for each newly appearing fault.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.common.Scale;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalPowerSupplySensor;
import com.calvoza.dcc.configuration.ElectricalParameter;
import com.calvoza.dcc.core.ElectricDriverLevel;
import com.calvoza.dcc.core.PowerSupply;
import com.calvoza.dcc.core.PowerSupplyState;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

public class DigitalPowerSupply extends DigitalDevice {

  private static Logger LOGGER = LoggerFactory.getLogger(DigitalPowerSupply.class);
  /**
   * Kept here to publish fault notifications and DigitalPowerSupplyUpdatedEvent.
   */
  private ApplicationEventPublisher eventPublisher;
  /**
   * Null while unbound; readValues, sendValues and chooseScaleDefaultSettings all return early
   * when it is null.
   */
  private PowerSupply targetPowerSupply = null;
  /**
   * Cached levels stay null until first read from the hardware, and they keep their last values
   * after unbinding because readValues skips the read once the target is null.
   */
  private ElectricDriverLevel voltageLevel = null;
  private DigitalPowerSupplySensor voltageSensor = null;
  private ElectricDriverLevel currentLevel = null;
  private DigitalPowerSupplySensor currentSensor = null;
  private ElectricDriverLevel sensitivityLevel = null;
  /**
   * States currently treated as active; it starts empty, so the first synchronization reports
   * every fault it contains.
   */
  private EnumSet<PowerSupplyState> states = EnumSet.noneOf(PowerSupplyState.class);

  public DigitalPowerSupply(ApplicationEventPublisher eventPublisher, DigitalBus bus, PersistentDigitalPowerSupply source) {
    super(eventPublisher, bus, source);
    this.eventPublisher = eventPublisher;

    // A sensor object is created only for parameters that have a stored sensor record; otherwise
    // the matching getter returns null.
    PersistentDigitalPowerSupplySensor persistentSensor = source.getSensor(ElectricalParameter.VOLTAGE);
    if (persistentSensor != null) {
      voltageSensor = new DigitalPowerSupplySensor(this, persistentSensor);
    }

    persistentSensor = source.getSensor(ElectricalParameter.CURRENT);
    if (persistentSensor != null) {
      currentSensor = new DigitalPowerSupplySensor(this, persistentSensor);
    }
  }

  /**
   * Picks default levels for a scale: for voltage and current, the last level in list order that
   * does not exceed the scale's nominal value, and for sensitivity, the last level in the list.
   * For example, a voltage range of 12, 14, 16, 18 with a nominal value of 15 selects 14, because
   * the loop stops at 16. If the first level already exceeds the nominal value, that level stays
   * null. A null or empty range also gives null.
   */
  public void chooseScaleDefaultSettings(Scale scale) {
    if (scale == null) {
      return;
    }

    if (targetPowerSupply == null) {
      return;
    }

    ElectricDriverLevel selectedVoltageLevel = null;
    if (targetPowerSupply.getVoltageRange() != null) {
      for (ElectricDriverLevel item : targetPowerSupply.getVoltageRange()) {
        float volts = item.getValue().floatValue();
        if (scale.getNomivalVoltage() < volts) {
          break;
        }

        selectedVoltageLevel = item;
      }
    }

    ElectricDriverLevel selectedCurrentLevel = null;
    if (targetPowerSupply.getCurrentRange() != null) {
      for (ElectricDriverLevel item : targetPowerSupply.getCurrentRange()) {
        float amps = item.getValue().floatValue();
        if (scale.getNomivalCurrent() < amps) {
          break;
        }

        selectedCurrentLevel = item;
      }
    }

    ElectricDriverLevel selectedSensitivityLevel = null;
    if (targetPowerSupply.getSensitivityRange() != null) {
      List<ElectricDriverLevel> levels = targetPowerSupply.getSensitivityRange();
      if (!levels.isEmpty()) {
        selectedSensitivityLevel = levels.get(levels.size() - 1);
      }
    }

    setSettings(selectedVoltageLevel, selectedCurrentLevel, selectedSensitivityLevel);
  }

  public PowerSupply getTargetPowerSupply() {
    return targetPowerSupply;
  }

  // voltage

  public boolean isVoltageWritable() {
    // Returns false while unbound; the hardware is consulted only when bound.
    if (!isBound()) {
      return false;
    }

    return targetPowerSupply.isVoltageWritable();
  }

  public List<ElectricDriverLevel> getVoltageRange() {
    if (!isBound()) {
      // Returns a new empty list while unbound, so callers can iterate without a null check.
      return new ArrayList<ElectricDriverLevel>();
    }

    return targetPowerSupply.getVoltageRange();
  }

  public ElectricDriverLevel getVoltageLevel() {
    return voltageLevel;
  }

  public DigitalPowerSupplySensor getVoltageSensor() {
    return voltageSensor;
  }

  // current

  public boolean isCurrentWritable() {
    if (!isBound()) {
      return false;
    }

    return targetPowerSupply.isCurrentWritable();
  }

  public List<ElectricDriverLevel> getCurrentRange() {
    if (!isBound()) {
      return new ArrayList<ElectricDriverLevel>();
    }

    return targetPowerSupply.getCurrentRange();
  }

  public ElectricDriverLevel getCurrentLevel() {
    return currentLevel;
  }

  public DigitalPowerSupplySensor getCurrentSensor() {
    return currentSensor;
  }

  // sensitivity

  public boolean isSensitivityWritable() {
    if (!isBound()) {
      return false;
    }

    return targetPowerSupply.isSensitivityWritable();
  }

  public List<ElectricDriverLevel> getSensitivityRange() {
    if (!isBound()) {
      return new ArrayList<ElectricDriverLevel>();
    }

    return targetPowerSupply.getSensitivityRange();
  }

  public ElectricDriverLevel getSensitivityLevel() {
    return sensitivityLevel;
  }

  /**
   * Ignored while unbound. The hardware receives the requested levels and the cache then takes
   * back whatever levels the hardware reports, which may differ from the arguments. Those cached
   * levels are sent again, and an update event is published.
   */
  public void setSettings(ElectricDriverLevel newVoltageValue, ElectricDriverLevel newCurrentValue, ElectricDriverLevel newSensitivityValue) {
    if (!isBound()) {
      return;
    }

    targetPowerSupply.setSettings(newVoltageValue, newCurrentValue, newSensitivityValue);
    voltageLevel = targetPowerSupply.getVoltageLevel();
    currentLevel = targetPowerSupply.getCurrentLevel();
    sensitivityLevel = targetPowerSupply.getSensitivityLevel();

    setDirty(true);
    sendValues();
    fireDeviceUpdated();
  }

  /**
   * Both loops are driven by newStates, so a null argument throws NullPointerException.
   */
  public void synchronizeStates(EnumSet<PowerSupplyState> newStates) {
    for (PowerSupplyState item : newStates) {
      if (states.contains(item)) {
        continue;
      }

      // States other than ON and the four faults are added without logging or a notification.
      states.add(item);

      switch (item) {
      case ON:
        LOGGER.info("Power supply state added [{}]", item);
        break;

      case VOLTAGE_FAULT:
      case ELECTRONIC_FAULT:
      case PEAK_OVERLOAD:
      case AVERAGE_OVERLOAD:
        LOGGER.info("Power supply fault [{}]", item);
        // The notification fires only when the fault first appears. Reporting {ON, PEAK_OVERLOAD}
        // twice notifies once, while reporting {ON} and then PEAK_OVERLOAD again notifies a second
        // time.
        eventPublisher.publishEvent(new HardwareNotificationEvent(this, this, HardwareNotificationType.POWER_SUPPLY_FAULT, item.name()));
        break;
      }
    }

    // Iterating a copy keeps removals from states from affecting the loop's traversal.
    EnumSet<PowerSupplyState> oldStates = EnumSet.copyOf(states);
    for (PowerSupplyState item : oldStates) {
      if (newStates.contains(item)) {
        continue;
      }

      states.remove(item);

      switch (item) {
      case ON:
      case PEAK_OVERLOAD:
      case AVERAGE_OVERLOAD:
      case VOLTAGE_FAULT:
      case ELECTRONIC_FAULT:
        LOGGER.info("Power supply state removed [{}]", item);
        break;
      }
    }

    LOGGER.debug("New power supply states : [{}]", states);
  }

  @Override
  protected void internalBound() {
    // The cast requires the bound device to be a PowerSupply.
    targetPowerSupply = (PowerSupply) getDevice();

    if (voltageSensor != null) {
      // Each stored sensor is paired with the hardware sensor for the same parameter.
      voltageSensor.bind(targetPowerSupply.getVoltageSensor());
    }
    if (currentSensor != null) {
      currentSensor.bind(targetPowerSupply.getCurrentSensor());
    }

    readValues();
    fireDeviceUpdated();
  }

  @Override
  protected void internalUnbound() {
    targetPowerSupply = null;

    if (voltageSensor != null) {
      voltageSensor.unbind();
    }
    if (currentSensor != null) {
      currentSensor.unbind();
    }

    // With the target already null this read returns immediately, so the cached levels keep their
    // last hardware values.
    readValues();
    fireDeviceUpdated();
  }

  @Override
  protected void internalStateChanged() {
    // Only refreshes the cached levels; no update event is published here.
    readValues();
  }

  @Override
  protected void internalSettingsChanged() {
  }

  @Override
  protected void internalFireDeviceUpdated() {
    eventPublisher.publishEvent(new DigitalPowerSupplyUpdatedEvent(this, this));
  }

  /**
   * Pushes the cached levels to the hardware; it does nothing while unbound.
   */
  protected void sendValues() {
    if (targetPowerSupply == null) {
      return;
    }

    targetPowerSupply.setSettings(voltageLevel, currentLevel, sensitivityLevel);
  }

  protected void readValues() {
    if (targetPowerSupply == null) {
      return;
    }

    voltageLevel = targetPowerSupply.getVoltageLevel();
    currentLevel = targetPowerSupply.getCurrentLevel();
    sensitivityLevel = targetPowerSupply.getSensitivityLevel();
  }
}
