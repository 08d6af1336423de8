/*
 * Spring application event that carries a DigitalPowerSupplySensor together with the object that
 * published it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalPowerSupplySensorUpdatedEvent extends ApplicationEvent {

  private static final long serialVersionUID = 8447050074006705522L;
  private DigitalPowerSupplySensor digitalPowerSupplySensor;

  /**
   * Leaves the sensor field null, so getDigitalPowerSupplySensor returns null for events built
   * with this constructor alone.
   */
  public DigitalPowerSupplySensorUpdatedEvent(Object source) {
    super(source);
  }

  public DigitalPowerSupplySensorUpdatedEvent(Object source, DigitalPowerSupplySensor digitalPowerSupplySensor) {
    super(source);
    this.digitalPowerSupplySensor = digitalPowerSupplySensor;
  }

  public DigitalPowerSupplySensor getDigitalPowerSupplySensor() {
    return digitalPowerSupplySensor;
  }
}
