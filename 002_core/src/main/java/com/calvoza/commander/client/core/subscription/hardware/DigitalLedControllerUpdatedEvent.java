/*
 * Spring application event that carries a DigitalLedController together with the object that
 * published it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalLedControllerUpdatedEvent extends ApplicationEvent {

  private static final long serialVersionUID = -4929765778168516486L;
  private DigitalLedController digitalLedController;

  /**
   * Leaves the controller field null, so getDigitalLedController returns null for events built
   * with this constructor alone.
   */
  public DigitalLedControllerUpdatedEvent(Object source) {
    super(source);
  }

  public DigitalLedControllerUpdatedEvent(Object source, DigitalLedController digitalLedController) {
    super(source);
    this.digitalLedController = digitalLedController;
  }

  public DigitalLedController getDigitalLedController() {
    return digitalLedController;
  }
}
