/*
 * Logical sensor for one electrical parameter of a DigitalPowerSupply. It holds the stored UUID
 * and parameter, and while bound a hardware PowerSupplySensor. The bound state is simply whether
 * that reference is non-null.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalPowerSupplySensor;
import com.calvoza.dcc.configuration.ElectricalParameter;
import com.calvoza.dcc.core.PowerSupplySensor;

import java.util.UUID;

public class DigitalPowerSupplySensor implements StoredObject {

  private UUID uuid;
  private ElectricalParameter targetValue;

  private DigitalPowerSupply digitalPowerSupply;
  private PowerSupplySensor powerSupplySensor;

  /**
   * The parent supply is fixed here and never changes afterwards.
   */
  public DigitalPowerSupplySensor(DigitalPowerSupply dpsu, PersistentDigitalPowerSupplySensor source) {
    uuid = source.getUuid();
    targetValue = source.getTargetValue();

    digitalPowerSupply = dpsu;
  }

  @Override
  public UUID getUuid() {
    return uuid;
  }

  public ElectricalParameter getTargetValue() {
    return targetValue;
  }

  public DigitalPowerSupply getPowerSupply() {
    return digitalPowerSupply;
  }

  public boolean isBound() {
    return (powerSupplySensor != null);
  }

  /**
   * Passing null leaves the sensor unbound, the same as calling unbind.
   */
  public void bind(PowerSupplySensor value) {
    powerSupplySensor = value;
  }

  public void unbind() {
    powerSupplySensor = null;
  }

  public PowerSupplySensor getPowerSupplySensor() {
    return powerSupplySensor;
  }
}
