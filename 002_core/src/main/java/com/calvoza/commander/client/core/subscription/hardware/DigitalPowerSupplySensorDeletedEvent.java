/*
 * Spring application event that carries a DigitalPowerSupplySensor together with the object that
 * published it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalPowerSupplySensorDeletedEvent extends ApplicationEvent {

  private static final long serialVersionUID = -8631131981395105870L;
  private DigitalPowerSupplySensor digitalPowerSupplySensor;

  /**
   * Leaves the sensor field null, so getDigitalPowerSupplySensor returns null for events built
   * with this constructor alone.
   */
  public DigitalPowerSupplySensorDeletedEvent(Object source) {
    super(source);
  }

  public DigitalPowerSupplySensorDeletedEvent(Object source, DigitalPowerSupplySensor digitalPowerSupplySensor) {
    super(source);
    this.digitalPowerSupplySensor = digitalPowerSupplySensor;
  }

  public DigitalPowerSupplySensor getDigitalPowerSupplySensor() {
    return digitalPowerSupplySensor;
  }
}
