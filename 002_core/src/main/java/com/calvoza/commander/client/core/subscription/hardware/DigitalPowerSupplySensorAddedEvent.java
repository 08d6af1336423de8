/*
 * Spring application event that carries a DigitalPowerSupplySensor together with the object that
 * published it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalPowerSupplySensorAddedEvent extends ApplicationEvent {

  private static final long serialVersionUID = 6846865353350631870L;
  private DigitalPowerSupplySensor digitalPowerSupplySensor;

  /**
   * Leaves the sensor field null, so getDigitalPowerSupplySensor returns null for events built
   * with this constructor alone.
   */
  public DigitalPowerSupplySensorAddedEvent(Object source) {
    super(source);
  }

  public DigitalPowerSupplySensorAddedEvent(Object source, DigitalPowerSupplySensor digitalPowerSupplySensor) {
    super(source);
    this.digitalPowerSupplySensor = digitalPowerSupplySensor;
  }

  public DigitalPowerSupplySensor getDigitalPowerSupplySensor() {
    return digitalPowerSupplySensor;
  }
}
