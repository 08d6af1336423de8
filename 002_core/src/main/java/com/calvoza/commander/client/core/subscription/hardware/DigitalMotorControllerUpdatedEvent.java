/*
 * Spring application event that carries a DigitalMotorController together with the object that
 * published it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalMotorControllerUpdatedEvent extends ApplicationEvent {

  private static final long serialVersionUID = -3734088126721377843L;
  private DigitalMotorController digitalMotorController;

  /**
   * Leaves the controller field null, so getDigitalMotorController returns null for events built
   * with this constructor alone.
   */
  public DigitalMotorControllerUpdatedEvent(Object source) {
    super(source);
  }

  public DigitalMotorControllerUpdatedEvent(Object source, DigitalMotorController digitalMotorController) {
    super(source);
    this.digitalMotorController = digitalMotorController;
  }

  public DigitalMotorController getDigitalMotorController() {
    return digitalMotorController;
  }
}
