/*
 * Spring application event that carries a DigitalLedController together with the object that
 * published it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalLedControllerDeletedEvent extends ApplicationEvent {

  private static final long serialVersionUID = -8377863209057509704L;
  private DigitalLedController digitalLedController;

  /**
   * Leaves the controller field null, so getDigitalLedController returns null for events built
   * with this constructor alone.
   */
  public DigitalLedControllerDeletedEvent(Object source) {
    super(source);
  }

  public DigitalLedControllerDeletedEvent(Object source, DigitalLedController digitalLedController) {
    super(source);
    this.digitalLedController = digitalLedController;
  }

  public DigitalLedController getDigitalLedController() {
    return digitalLedController;
  }
}
