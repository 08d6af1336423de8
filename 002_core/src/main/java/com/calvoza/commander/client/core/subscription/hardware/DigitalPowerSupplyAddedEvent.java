/*
 * Spring application event that carries a DigitalPowerSupply together with the object that
 * published it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalPowerSupplyAddedEvent extends ApplicationEvent {

  private static final long serialVersionUID = -5440107103555661554L;
  private DigitalPowerSupply digitalPowerSupply;

  /**
   * Leaves the supply field null, so getDigitalPowerSupply returns null for events built with this
   * constructor alone.
   */
  public DigitalPowerSupplyAddedEvent(Object source) {
    super(source);
  }

  public DigitalPowerSupplyAddedEvent(Object source, DigitalPowerSupply digitalPowerSupply) {
    super(source);
    this.digitalPowerSupply = digitalPowerSupply;
  }

  public DigitalPowerSupply getDigitalPowerSupply() {
    return digitalPowerSupply;
  }
}
